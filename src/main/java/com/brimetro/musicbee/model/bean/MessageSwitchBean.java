/*
 * Carries message switch settings: an int switch value, a group master flag and a nested
 * do-not-disturb config with start and end strings plus a show flag. No field has a Gson
 * annotation, so any JSON mapping goes by the Java field names.
 */
package com.brimetro.musicbee.model.bean;

public class MessageSwitchBean {

    private int pxgramMsgSwitch;
    private boolean groupMaster;
    private NoDis notDisturbConfig;

    public int getPxgramMsgSwitch() {
        return pxgramMsgSwitch;
    }

    public void setPxgramMsgSwitch(int pxgramMsgSwitch) {
        this.pxgramMsgSwitch = pxgramMsgSwitch;
    }

    public boolean isGroupMaster() {
        return groupMaster;
    }

    public void setGroupMaster(boolean groupMaster) {
        this.groupMaster = groupMaster;
    }

    public NoDis getNotDisturbConfig() {
        return notDisturbConfig;
    }

    public void setNotDisturbConfig(NoDis notDisturbConfig) {
        this.notDisturbConfig = notDisturbConfig;
    }


    /**
     * NoDis is a non-static inner class, so creating one with new needs an enclosing
     * MessageSwitchBean, as in bean.new NoDis().
     */
    public class NoDis {
        private String start;
        private String end;
        private int isShow;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
