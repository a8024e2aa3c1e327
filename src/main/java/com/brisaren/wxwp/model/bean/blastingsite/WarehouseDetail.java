/*
 * Extends WarehouseList with a storehouse's stock totals, per-kind storage amounts and a
 * coordinate pair, each behind a getter and setter that assigns with no validation or unit
 * conversion. The totals and the black-powder house number are whole longs, while per-kind storage
 * amounts and coordinates are doubles, so fractional kilograms fit but fractional totals do not.
 */
package com.brisaren.wxwp.model.bean.blastingsite;

public class WarehouseDetail extends WarehouseList {
    /**
     * 库点的总炸药储存量
     */
    private long numberOfExplosives;
    /**
     * 库点的总雷管储存量
     */
    private long numberOfDetonators;
    /**
     * 黑色药库编号
     */
    private long blackPowderHouseNo;
    /**
     * 炸药储存量(kg)
     */
    private double explosiveStorageKg;
    /**
     * 雷管储存量(发)
     */
    private double detonatorStorageFa;
    /**
     * 导爆索储存量
     */
    private double cableStorage;
    /**
     * 黑色药储存量kg
     */
    private double blackPowderStorage;

    /**
     * Latitude and longitude are doubles that default to 0.0, so a record whose setters never ran
     * reports the point 0.0, 0.0 rather than an empty value.
     */
    private double latitude;
    private double longitude;
    /**
     * A long count, unlike explosiveStorageKg, which is a double; nothing here derives one from
     * the other.
     */
    public long getNumberOfExplosives() {
        return numberOfExplosives;
    }

    public void setNumberOfExplosives(long numberOfExplosives) {
        this.numberOfExplosives = numberOfExplosives;
    }

    public long getNumberOfDetonators() {
        return numberOfDetonators;
    }

    public void setNumberOfDetonators(long numberOfDetonators) {
        this.numberOfDetonators = numberOfDetonators;
    }

    public long getBlackPowderHouseNo() {
        return blackPowderHouseNo;
    }

    public void setBlackPowderHouseNo(long blackPowderHouseNo) {
        this.blackPowderHouseNo = blackPowderHouseNo;
    }

    public double getExplosiveStorageKg() {
        return explosiveStorageKg;
    }

    public void setExplosiveStorageKg(double explosiveStorageKg) {
        this.explosiveStorageKg = explosiveStorageKg;
    }

    /**
     * Stored as a double even though it is counted in pieces, so a stored 120 comes back as 120.0.
     */
    public double getDetonatorStorageFa() {
        return detonatorStorageFa;
    }

    public void setDetonatorStorageFa(double detonatorStorageFa) {
        this.detonatorStorageFa = detonatorStorageFa;
    }

    public double getCableStorage() {
        return cableStorage;
    }

    public void setCableStorage(double cableStorage) {
        this.cableStorage = cableStorage;
    }

    public double getBlackPowderStorage() {
        return blackPowderStorage;
    }

    public void setBlackPowderStorage(double blackPowderStorage) {
        this.blackPowderStorage = blackPowderStorage;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
