/*
 * Holds the same commodity line data, but most fields are named like their accessors
 * (commodityName, commodityId, ...), while total, status, type and the selection flag keep plain
 * names. Order results keep their lines as this type. equals and hashCode use only commodityId and
 * commodityName, so lines that differ in count, price or selection still compare equal.
 */
package com.selronex.dxd.util.http.resultobj;

public class CommodityOldEntity {
    //商品原始价格
    private int commodityPrice;

    //购买商品数量
    private int commodityCount;

    //商品名称
    private String commodityName;
    //是否选中
    private boolean isChoosed;
    //商品id
    private int commodityId;
    //图片
    private String commodityImage;
    private int commodityStatus;
    //商品类型
    private int type;
    /**
     * Set through setCommodityTotal and read through getCommodityTotal; no value is computed here
     * from price or count.
     */
    private int total;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityImage(String commodityImage) {
        this.commodityImage = commodityImage;
    }



    public int getCommodityTotal() {
        return total;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityImage() {
        return commodityImage;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public int getCommodityStatus() {
        return commodityStatus;
    }

    public void setCommodityStatus(int commodityStatus) {
        this.commodityStatus = commodityStatus;
    }


    public void setCommodityTotal(int commodityTotal) {
        this.total = commodityTotal;
    }

    public int getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(int commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommodityOldEntity)) return false;

        CommodityOldEntity that = (CommodityOldEntity) o;

        if (getCommodityId() != that.getCommodityId()) return false;
        // Differing ids return false before names are compared. A null commodityName equals only
        // another null.
        return getCommodityName() != null ? getCommodityName().equals(that.getCommodityName()) : that.getCommodityName() == null;

    }

    @Override
    public int hashCode() {
        // Uses the same inputs as equals, so equal objects hash alike; for example, a null
        // commodityName with commodityId 12 yields 0 * 31 + 12 = 12. Changing either field while
        // the object is a hash key leaves it filed under its old hash.
        int result = getCommodityName() != null ? getCommodityName().hashCode() : 0;
        result = 31 * result + getCommodityId();
        return result;
    }

    @Override
    public String toString() {
        // Output covers total, price, count, name, id, image, status and selection, but not type.
        return "CommodityEntity{" +
                "commodityTotal=" + total +
                ", commodityPrice='" + commodityPrice + '\'' +
                ", commodityCount='" + commodityCount + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", commodityId=" + commodityId +
                ", commodityImage='" + commodityImage + '\'' +
                ", commodityStatus=" + commodityStatus +
                ", isChoosed=" + isChoosed +
                '}';
    }
}
