/*
 * Models one page of notifications or announcements: message wraps the items, each with title,
 * content and creatDate as Strings.
 */
package com.zalmedor.jinjinfinancial.entity;

import java.util.List;

/**
 * Reply of the notice request: one page of notifications or announcements.
 */
public class NoticeBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    /**
     * Not the push message {@link com.zalmedor.jinjinfinancial.entity.MessageBean}.
     */
    public static class MessageBean {

        /**
         * Stays null unless the reply sets it.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String title;
            private String content;
            private String creatDate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatDate() {
                return creatDate;
            }
        }
    }
}
