// Stand-in for the map service's keyword place (POI) search, which needs a networked map SDK that
// can't be had here. It finds places by keyword in a small list of its own.
package poisearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** One place: its name, where it lies and its coordinates. */
    public static class PoiItem {
        private final String title;
        private final String province;
        private final String city;
        private final String district;
        private final double latitude;
        private final double longitude;

        public PoiItem(String title, String province, String city, String district, double latitude, double longitude) {
            this.title = title;
            this.province = province;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getTitle() { return title; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }

    private static final List<PoiItem> PLACES = new ArrayList<>();

    static {
        PLACES.add(new PoiItem("西溪诚园小区", "浙江省", "杭州市", "西湖区", 30.2740, 120.1010));
        PLACES.add(new PoiItem("文三路数娱大厦", "浙江省", "杭州市", "西湖区", 30.2780, 120.1330));
        PLACES.add(new PoiItem("浙江大学玉泉校区", "浙江省", "杭州市", "西湖区", 30.2640, 120.1230));
        PLACES.add(new PoiItem("杭州东站", "浙江省", "杭州市", "上城区", 30.2910, 120.2130));
        PLACES.add(new PoiItem("滨江星光大道", "浙江省", "杭州市", "滨江区", 30.2070, 120.2090));
        PLACES.add(new PoiItem("武林广场", "浙江省", "杭州市", "拱墅区", 30.2740, 120.1640));
        PLACES.add(new PoiItem("陆家嘴金融中心", "上海市", "上海市", "浦东新区", 31.2350, 121.5060));
        PLACES.add(new PoiItem("复旦大学邯郸校区", "上海市", "上海市", "杨浦区", 31.2990, 121.5030));
        PLACES.add(new PoiItem("望京SOHO大厦", "北京市", "北京市", "朝阳区", 39.9960, 116.4810));
        PLACES.add(new PoiItem("北京大学", "北京市", "北京市", "海淀区", 39.9870, 116.3060));
    }

    /**
     * Places whose name or district contains keyword, in list order. A non-empty city keeps only
     * the places in that city.
     */
    public static List<PoiItem> search(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PLACES) {
            if (city != null && city.length() != 0 && !city.equals(item.getCity())) {
                continue;
            }
            if (item.getTitle().contains(keyword) || item.getDistrict().contains(keyword)) {
                found.add(item);
            }
        }
        return found;
    }
}
