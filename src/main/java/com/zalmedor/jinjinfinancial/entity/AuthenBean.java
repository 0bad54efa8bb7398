/*
 * Holds the two parts of a user's verification as read from the server reply: identity data with
 * card images, and bank account data. Fields have getters only, so callers read them and never
 * change them here.
 */
package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the verification progress request: what the user already submitted. Either part is
 * null when it was never submitted.
 */
public class AuthenBean {

    private RealAuthenMsgBean realAuthenMsg;
    private BankMsgBean bankMsg;

    public RealAuthenMsgBean getRealAuthenMsg() {
        return realAuthenMsg;
    }

    public BankMsgBean getBankMsg() {
        return bankMsg;
    }

    /**
     * Identity part: name, card number and the two card image addresses, all Strings apart from
     * id.
     */
    public static class RealAuthenMsgBean {

        /**
         * Stays 0 when the reply does not set it.
         */
        private int id;
        private String name;
        /**
         * A String, so the value is kept exactly as sent, with no numeric parsing.
         */
        private String cardId;
        /**
         * Image addresses of the two sides of the identity card.
         */
        private String cardImagePositive;
        private String cardImageBack;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardImagePositive() {
            return cardImagePositive;
        }

        public String getCardImageBack() {
            return cardImageBack;
        }
    }

    /**
     * Bank part: account, holder, bank type, address and outlets, reserved phone, area and an
     * account image.
     */
    public static class BankMsgBean {

        private int id;
        /**
         * Kept as a String like cardId, so long account numbers lose no digits.
         */
        private String bankAccount;
        private String accountName;
        private String bankType;
        private String bankAddress;
        private String bankOutlets;
        private String reservedPhone;
        /**
         * Province, city and district joined by "_".
         */
        private String authenticationAddress;
        private String addressCode;
        private String accountImage;

        public int getId() {
            return id;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBankType() {
            return bankType;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankOutlets() {
            return bankOutlets;
        }

        public String getReservedPhone() {
            return reservedPhone;
        }

        public String getAuthenticationAddress() {
            return authenticationAddress;
        }

        public String getAddressCode() {
            return addressCode;
        }

        public String getAccountImage() {
            return accountImage;
        }
    }
}
