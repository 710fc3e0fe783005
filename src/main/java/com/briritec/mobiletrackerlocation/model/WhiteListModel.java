/*
 * Holds one whitelist record (id, number, name, date) that MyDatabase fills and reads. No field is
 * checked, and unset fields keep Java's defaults of 0 and null.
 */
package com.briritec.mobiletrackerlocation.model;

/**
 * One row of the whitelist table in MyDatabase.
 */
public class WhiteListModel {
    private int id;
    private String number;
    private String name;
    /**
     * Epoch milliseconds when set by the whitelist add dialog.
     */
    private long date;

    /**
     * The long-press delete passes this to deleteWlRecord, so records read back need their row id
     * here.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
