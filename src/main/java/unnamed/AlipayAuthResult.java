package unnamed;

/**
 * The WeChat profile a sign-in hands back ({@link WeixinAuthHelper} fills it from the platform's answer), as
 * {@link Navigator#navigate} gets it and the main service reports it to the server.
 */
public class AlipayAuthResult {

    public String firstValue;

    public String secondValue;

    public String thirdValue;

    public String fourthValue;

    public String fifthValue;

    public String sixthValue;

    public String seventhValue;

    public String eighthValue;

    public String ninthValue;

    public String tenthValue;

    public String eleventhValue;
}
