/*
 * Holds every display field of one B/L as a String, so dates, counts, weights and codes keep
 * whatever text the source sent; nothing is parsed or validated here. Three fields accept two JSON
 * keys through Gson's SerializedName alternates, and each of those has a second getter and setter
 * pair under the alternate name, so both spellings read and write the same storage. Fields missing
 * from a reply stay null.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Display fields of one B/L (basic, US 24 h/CBP, release, India, Japan AFR).
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class BlInfo implements Serializable {

    /**
     * Held at 1, so Java serialization compares this fixed number rather than a computed class
     * hash; a stream written before a field was added still reads, leaving that field null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * receipt, loading, discharging and delivery are independent strings; nothing here orders them
     * or checks that they differ.
     */
    private String receipt;
    private String loading;
    private String discharging;
    private String delivery;
    private String vessel;
    /**
     * Gson fills this from "boardDate" or "boardDateText"; if a reply carries both, the one read
     * last wins, and Gson output uses only "boardDate".
     */
    @SerializedName(value = "boardDate", alternate = {"boardDateText"})
    private String boardDate;
    /**
     * Kept as one string rather than a list, so nothing here splits it into separate containers.
     */
    private String containers;
    /**
     * Read from "packages" or "packagesCount"; as a String, a count such as "12" must be parsed
     * before any arithmetic, and non-numeric text stays as sent.
     */
    @SerializedName(value = "packages", alternate = {"packagesCount"})
    private String packages;
    /**
     * Kept apart from packages and never combined with it here.
     */
    private String packageUnit;
    /**
     * grossWeight and measurement have no unit field of their own, so any unit must be carried in
     * the text itself or known to the reader.
     */
    private String grossWeight;
    private String measurement;
    private String serviceRequirement;
    /**
     * The status fields from amsStatus to customsStatus are copied through as received; no set of
     * allowed values is enforced.
     */
    private String amsStatus;
    private String isfStatus;
    private String carrierStatus;
    private String customsStatus;
    /**
     * Text, not a date type, so comparing it with today requires the caller to parse it.
     */
    private String lastFreeDate;
    private String igmNo;
    private String igmDate;
    private String itemNo;
    private String cfsName;
    /**
     * The fields from afrRegistration to firstEta sit in the same flat object as the basic ones; a
     * B/L that lacks them simply leaves them null.
     */
    private String afrRegistration;
    private String dscDetail;
    private String riskDetail;
    private String atdRegistration;
    private String carrierCode;
    private String vesselName;
    private String vesselCallSign;
    private String vesselNation;
    private String commonVoyage;
    /**
     * The three load-port strings are kept separately, and none is derived from another, so a
     * screen that shows the full name must read loadPortFullName itself.
     */
    private String loadPort;
    private String loadPortFullName;
    private String loadPortSuffix;
    /**
     * etd, atd and firstEta are plain strings; none is compared with or derived from another.
     */
    private String etd;
    private String atd;
    private String firstEta;
    private String blNumber;
    /**
     * Gson fills this from "blNoSuffix" or "containerNumber", and getContainerNumber returns the
     * same value, so which key the reply used decides what this field holds; Gson output always
     * uses "blNoSuffix".
     */
    @SerializedName(value = "blNoSuffix", alternate = {"containerNumber"})
    private String blNoSuffix;
    /**
     * locationCode and countryCode are unchecked strings, so lower case, blanks or unknown codes
     * pass through unchanged.
     */
    private String locationCode;
    private String countryCode;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getDischarging() {
        return discharging;
    }

    public void setDischarging(String discharging) {
        this.discharging = discharging;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getVessel() {
        return vessel;
    }

    public void setVessel(String vessel) {
        this.vessel = vessel;
    }

    public String getBoardDate() {
        return boardDate;
    }

    public void setBoardDate(String boardDate) {
        this.boardDate = boardDate;
    }

    /**
     * Alias of getBoardDate over the same field; a setter under either name changes what both
     * getters return.
     */
    public String getBoardDateText() {
        return boardDate;
    }

    public void setBoardDateText(String boardDateText) {
        this.boardDate = boardDateText;
    }

    public String getContainers() {
        return containers;
    }

    public void setContainers(String containers) {
        this.containers = containers;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    /**
     * Alias of getPackages; both names read and write the single packages field.
     */
    public String getPackagesCount() {
        return packages;
    }

    public void setPackagesCount(String packagesCount) {
        this.packages = packagesCount;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public String getServiceRequirement() {
        return serviceRequirement;
    }

    public void setServiceRequirement(String serviceRequirement) {
        this.serviceRequirement = serviceRequirement;
    }

    public String getAmsStatus() {
        return amsStatus;
    }

    public void setAmsStatus(String amsStatus) {
        this.amsStatus = amsStatus;
    }

    public String getIsfStatus() {
        return isfStatus;
    }

    public void setIsfStatus(String isfStatus) {
        this.isfStatus = isfStatus;
    }

    public String getCarrierStatus() {
        return carrierStatus;
    }

    public void setCarrierStatus(String carrierStatus) {
        this.carrierStatus = carrierStatus;
    }

    public String getCustomsStatus() {
        return customsStatus;
    }

    public void setCustomsStatus(String customsStatus) {
        this.customsStatus = customsStatus;
    }

    public String getLastFreeDate() {
        return lastFreeDate;
    }

    public void setLastFreeDate(String lastFreeDate) {
        this.lastFreeDate = lastFreeDate;
    }

    public String getIgmNo() {
        return igmNo;
    }

    public void setIgmNo(String igmNo) {
        this.igmNo = igmNo;
    }

    public String getIgmDate() {
        return igmDate;
    }

    public void setIgmDate(String igmDate) {
        this.igmDate = igmDate;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCfsName() {
        return cfsName;
    }

    public void setCfsName(String cfsName) {
        this.cfsName = cfsName;
    }

    public String getAfrRegistration() {
        return afrRegistration;
    }

    public void setAfrRegistration(String afrRegistration) {
        this.afrRegistration = afrRegistration;
    }

    public String getDscDetail() {
        return dscDetail;
    }

    public void setDscDetail(String dscDetail) {
        this.dscDetail = dscDetail;
    }

    public String getRiskDetail() {
        return riskDetail;
    }

    public void setRiskDetail(String riskDetail) {
        this.riskDetail = riskDetail;
    }

    public String getAtdRegistration() {
        return atdRegistration;
    }

    public void setAtdRegistration(String atdRegistration) {
        this.atdRegistration = atdRegistration;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getVesselCallSign() {
        return vesselCallSign;
    }

    public void setVesselCallSign(String vesselCallSign) {
        this.vesselCallSign = vesselCallSign;
    }

    public String getVesselNation() {
        return vesselNation;
    }

    public void setVesselNation(String vesselNation) {
        this.vesselNation = vesselNation;
    }

    public String getCommonVoyage() {
        return commonVoyage;
    }

    public void setCommonVoyage(String commonVoyage) {
        this.commonVoyage = commonVoyage;
    }

    public String getLoadPort() {
        return loadPort;
    }

    public void setLoadPort(String loadPort) {
        this.loadPort = loadPort;
    }

    public String getLoadPortFullName() {
        return loadPortFullName;
    }

    public void setLoadPortFullName(String loadPortFullName) {
        this.loadPortFullName = loadPortFullName;
    }

    public String getLoadPortSuffix() {
        return loadPortSuffix;
    }

    public void setLoadPortSuffix(String loadPortSuffix) {
        this.loadPortSuffix = loadPortSuffix;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getAtd() {
        return atd;
    }

    public void setAtd(String atd) {
        this.atd = atd;
    }

    public String getFirstEta() {
        return firstEta;
    }

    public void setFirstEta(String firstEta) {
        this.firstEta = firstEta;
    }

    public String getBlNumber() {
        return blNumber;
    }

    public void setBlNumber(String blNumber) {
        this.blNumber = blNumber;
    }

    public String getBlNoSuffix() {
        return blNoSuffix;
    }

    public void setBlNoSuffix(String blNoSuffix) {
        this.blNoSuffix = blNoSuffix;
    }

    /**
     * Alias of getBlNoSuffix: only one field exists, so setting a container number here overwrites
     * the suffix, and the reverse.
     */
    public String getContainerNumber() {
        return blNoSuffix;
    }

    public void setContainerNumber(String containerNumber) {
        this.blNoSuffix = containerNumber;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
