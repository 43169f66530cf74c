package cn.fenvinix.mentruation.comes.bean.functions;

/**
 * Answer of versionInfo. The result is also stored as JSON under APP_BASE_INFO and shown by
 * UpdateDialog.
 */
public class AppInfoBean {
    private boolean success;
    private String errorMsg;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * marketFlag "YES" sends the update to the app store, anything else to linkUrl.
     */
    public static class ResultBean {
        private String version;
        private String content;
        private boolean forceUp;
        private String linkUrl;
        private String marketFlag;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public boolean isForceUp() {
            return forceUp;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getMarketFlag() {
            return marketFlag;
        }
    }
}
