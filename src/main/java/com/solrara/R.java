package com.solrara;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131427369;
        public static final int done = 2131427412;
        public static final int go = 2131427413;
        public static final int next = 2131427436;
        public static final int search = 2131427437;
        public static final int send = 2131427439;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131361792;

        private mipmap() {
        }
    }

    public static final class xml {
        public static final int network_config = 2131623945;

        private xml() {
        }
    }
}
