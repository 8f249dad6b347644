package com.selronex.dxd.events;

/**
 * Posted on the EventBus when a location is known: the address text and the city. Type 0 comes
 * from a new location fix, type 1 from MainPage going back to the first tab.
 */
public class LocationEvent {
    private String location;
    private String city;
    private int type;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
