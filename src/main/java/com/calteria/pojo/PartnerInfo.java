/*
 * Mutable holder for one partner's details: a conversation id, runner id, state, name, phone and
 * image, three display strings, and a MapLocationData location. Each field is reached only through
 * its own getter and setter pair, with no checks, so any field may be null until it is set.
 */
package com.calteria.pojo;

import com.calteria.dataclasses.MapLocationData;

public class PartnerInfo {

    /**
     * convId is the one field left out of toString, so output built from toString will not show
     * it.
     */
    private String convId;
    private String runnerId;
    private String runnerState;
    private String runnerName;
    private String runnerPhone;
    private String runnerImage;
    private String title;
    private String text1;
    private String text2;
    /**
     * Despite its name, this holds a MapLocationData, not another PartnerInfo, and toString embeds
     * it through that class's own toString.
     */
    private MapLocationData partnerInfo;

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getRunnerId() {
        return runnerId;
    }

    public void setRunnerId(String runnerId) {
        this.runnerId = runnerId;
    }

    public String getRunnerState() {
        return runnerState;
    }

    public void setRunnerState(String runnerState) {
        this.runnerState = runnerState;
    }

    public String getRunnerName() {
        return runnerName;
    }

    public void setRunnerName(String runnerName) {
        this.runnerName = runnerName;
    }

    public String getRunnerPhone() {
        return runnerPhone;
    }

    public void setRunnerPhone(String runnerPhone) {
        this.runnerPhone = runnerPhone;
    }

    public String getRunnerImage() {
        return runnerImage;
    }

    public void setRunnerImage(String runnerImage) {
        this.runnerImage = runnerImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public MapLocationData getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(MapLocationData partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while partnerInfo is concatenated bare. A
        // null string therefore prints as 'null' inside quotes, and a null location prints as null
        // without quotes.
        return "PartnerInfo{" +
                "runnerId='" + runnerId + '\'' +
                ", runnerState='" + runnerState + '\'' +
                ", runnerName='" + runnerName + '\'' +
                ", runnerPhone='" + runnerPhone + '\'' +
                ", runnerImage='" + runnerImage + '\'' +
                ", title='" + title + '\'' +
                ", text1='" + text1 + '\'' +
                ", text2='" + text2 + '\'' +
                ", partnerInfo=" + partnerInfo +
                '}';
    }
}
