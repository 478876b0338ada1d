package unnamed;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) download request, under the name the code gives
 * it: the address, the file name (which the file creators read back as {@code getName()}) and whether the download
 * goes ahead without first asking through an {@link UpdateCreator}.
 */
public class DownloadRequest {

    private String url;
    private String name;
    private boolean silent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setFileName(String name) {
        this.name = name;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
