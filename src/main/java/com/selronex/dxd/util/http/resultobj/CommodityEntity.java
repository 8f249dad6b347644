/*
 * Holds one cart commodity line: id, name, image, price, count, total, status, type and a
 * selection flag. Its accessors use names such as setCommodityName and getCommodityId, which
 * differ from the short field names they read and write. equals and hashCode rest on id and name
 * alone, so two lines with the same id and name compare equal whatever their count, price or
 * selection.
 */
package com.selronex.dxd.util.http.resultobj;

public class CommodityEntity {
    private int commodityStatus;
    //购买商品数量
    private int count;
    //商品id
    private int id;
    //图片
    private String image;
    //是否选中
    private boolean isChoosed;
    //商品名称
    private String name;
    //商品原始价格
    private int price;
    /**
     * Written and read only through setCommodityTotal and getCommodityTotal; nothing in this class
     * derives it from price and count.
     */
    private int total;
    //商品类型
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCommodityName(String commodityName) {
        this.name = commodityName;
    }

    public void setCommodityId(int commodityId) {
        this.id = commodityId;
    }

    public void setCommodityImage(String commodityImage) {
        this.image = commodityImage;
    }



    public int getCommodityTotal() {
        return total;
    }

    public String getCommodityName() {
        return name;
    }

    public int getCommodityId() {
        return id;
    }

    public String getCommodityImage() {
        return image;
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
        return price;
    }

    public void setCommodityPrice(int commodityPrice) {
        this.price = commodityPrice;
    }

    public int getCommodityCount() {
        return count;
    }

    public void setCommodityCount(int commodityCount) {
        this.count = commodityCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommodityEntity)) return false;

        CommodityEntity that = (CommodityEntity) o;

        if (getCommodityId() != that.getCommodityId()) return false;
        // The id check runs first, so differing ids return false before names are looked at. A
        // null name equals only another null name.
        return getCommodityName() != null ? getCommodityName().equals(that.getCommodityName()) : that.getCommodityName() == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal objects get equal hashes; for
        // example, a null name with id 5 gives 0 * 31 + 5 = 5. Changing id or name while the
        // object is a key in a HashSet or HashMap leaves it filed under its old hash.
        int result = getCommodityName() != null ? getCommodityName().hashCode() : 0;
        result = 31 * result + getCommodityId();
        return result;
    }

    @Override
    public String toString() {
        // Prints total, price, count, name, id, image, status and selection in that order and
        // leaves type out.
        return "CommodityEntity{" +
                "commodityTotal=" + total +
                ", commodityPrice='" + price + '\'' +
                ", commodityCount='" + count + '\'' +
                ", commodityName='" + name + '\'' +
                ", commodityId=" + id +
                ", commodityImage='" + image + '\'' +
                ", commodityStatus=" + commodityStatus +
                ", isChoosed=" + isChoosed +
                '}';
    }
}
