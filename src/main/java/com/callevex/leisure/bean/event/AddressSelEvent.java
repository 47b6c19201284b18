/*
 * Bundles a chosen courier entry's id, address, name and phone. The fields are public and not
 * final, so direct writes show up through the getters too.
 */
package com.callevex.leisure.bean.event;

public class AddressSelEvent {

    public String courierAddress;
    public String courierName;
    public String courierPhone;
    public String courierId;

    /**
     * The id comes first here, though the fields are declared in another order, so callers must
     * pass the arguments in this order.
     */
    public AddressSelEvent(String courierId, String courierAddress, String courierName, String courierPhone) {
        this.courierAddress = courierAddress;
        this.courierName = courierName;
        this.courierPhone = courierPhone;
        this.courierId = courierId;
    }

    public String getCourierId() {
        return courierId;
    }

    public String getCourierAddress() {
        return courierAddress;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }
}
