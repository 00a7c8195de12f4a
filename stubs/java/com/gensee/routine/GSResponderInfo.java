package com.gensee.routine;

/**
 * Stand-in for the Gensee SDK rush-answer state: "publish" when the host opens it, "success"
 * when it is settled (successId is 0 when nobody answered).
 */
public class GSResponderInfo {
    private final String operatoin;
    private final long ownerId;
    private final long successId;
    private final String successName;

    public GSResponderInfo(String operatoin, long ownerId, long successId, String successName) {
        this.operatoin = operatoin;
        this.ownerId = ownerId;
        this.successId = successId;
        this.successName = successName;
    }

    public String getOperatoin() {
        return operatoin;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getSuccessId() {
        return successId;
    }

    public String getSuccessName() {
        return successName;
    }

    @Override
    public String toString() {
        return "GSResponderInfo{" + operatoin + "," + ownerId + "," + successId + "," + successName + "}";
    }
}
