/*
 * Groups three small event holder classes, each wrapping one value that its constructor sets and a
 * setter can later replace; the outer class has no members of its own.
 */
package com.zalmedor.jinjinfinancial.entity;

public class MessageEvent {

    public static class ChangPwEvent {

        private String name;

        public ChangPwEvent(String name){
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    public static class RabbitMQEvent {

        /**
         * Holds whatever reference is passed in, null included.
         */
        private MessageBean messageBean;

        public RabbitMQEvent(MessageBean messageBean){
            this.messageBean = messageBean;
        }

        public MessageBean getMessageBean() {
            return messageBean;
        }

        public void setMessageBean(MessageBean messageBean) {
            this.messageBean = messageBean;
        }
    }

    public static class ExtractEvent {

        /**
         * The amount travels as text; nothing here parses or validates it.
         */
        private String money;

        public ExtractEvent(String money){
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
