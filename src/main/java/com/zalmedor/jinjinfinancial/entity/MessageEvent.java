package com.zalmedor.jinjinfinancial.entity;

/**
 * Groups the event types. Each one is a static nested class, so it can be created without a
 * MessageEvent instance.
 */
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
         * The amount is kept as the given String and is never parsed or checked here.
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
