/*
 * Describes one connection target: an address and a label given by the caller, plus an optional
 * ConnConfig. The IP, port, type, timeouts and heartbeat are read from the config, and each has a
 * fallback when the config is null.
 */
package unnamed;

public class ConnInfo {

    /**
     * retryCount and lastError are public counters that other code changes; nothing in this class
     * reads them.
     */
    public int retryCount = 0;
    public int lastError = 0;
    private String address;
    private String label;
    public final ConnConfig config;

    public ConnInfo(String address, String label, ConnConfig connConf) {
        this.config = connConf;
        this.address = address;
        this.label = label;
    }

    public String getIp() {
        return config != null ? config.getIp() : null;
    }

    public int getPort() {
        return config != null ? config.getPort() : 0;
    }

    public ConnType getType() {
        return config != null ? ConnType.fromValue(config.getType()) : ConnType.DEFAULT;
    }

    /**
     * A null config and a configured value of 0 both give 20 000 ms, so 0 can never mean no
     * timeout here.
     */
    public int getConnectTimeout() {
        return config != null ? (config.getConnectTimeout() != 0 ? config.getConnectTimeout() : 20 * 1000) : 20 * 1000;
    }

    public int getReadTimeout() {
        return config != null ? (config.getReadTimeout() != 0 ? config.getReadTimeout() : 20 * 1000) : 20 * 1000;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Unlike the timeouts, a present config's heartbeat is returned as is, even 0. Only a null
     * config falls back to 45 000 ms.
     */
    public int getHeartbeat() {
        return config != null ? config.getHeartbeat() : 45 * 1000;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "ConnInfo [ip=" + getIp() + ",port=" + getPort() + ",type=" + getType() + ",hb"
                + getHeartbeat() + "]";
    }

}
