package unnamed;

/**
 * One rule of the VIP gift activity, as the server's JSON list kept in the app's prefs holds it: the device group it
 * applies to ({@code c}: the last character of the device id) and its two parameters {@code a} and {@code b}, which
 * VipGiftValidator.evaluateRule weighs against the local period and count.
 */
public class GroupRule {
    public Integer a;
    public Integer b;
    public String c;
}
