/*
 * Holds the reply in nested static classes: Data carries the brand colour and a Pages object,
 * whose about_us and faq fields hold the two pages. Any level is null if the reply omits it, so
 * callers check getData, then getPages, before reading a page.
 */
package com.belsalin.model;

/**
 * Gson target of the branding reply: status, message and the tenant's colour and pages.
 */
public class TenantResponse {

    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String brand_color;
        private Pages pages;

        public String getBrand_color() {
            return brand_color;
        }

        public Pages getPages() {
            return pages;
        }

        /**
         * Prints only the colour and leaves the pages out of log output.
         */
        @Override
        public String toString() {
            return "brand_color=" + brand_color;
        }
    }

    public static class Pages {
        private String about_us;
        private String faq;

        public String getAbout_us() {
            return about_us;
        }

        public String getFaq() {
            return faq;
        }
    }
}
