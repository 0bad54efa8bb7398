package com.zalmedor.jinjinfinancial.entity;

/**
 * A push message received over RabbitMQ.
 */
public class MessageBean {

    /**
     * 0 backlog, 1 remind, 2 announcement.
     */
    private int msgType;
    private String title;
    private String content;
    /**
     * Comma list of effects: "0" sound, "1" vibrate, "2" lights.
     */
    private String resType;

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getResType() {
        return resType;
    }
}
