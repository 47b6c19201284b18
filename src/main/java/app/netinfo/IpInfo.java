/*
 * Serializable holder for an IP lookup's status code, address and city.
 */
package app.netinfo;

import java.io.Serializable;

public class IpInfo implements Serializable {
    public int code = -12;
    public String ip;
    public String city;
}
