/*
 * Holds the settings for one connection: host, port, a numeric type code, connect and read
 * timeouts, and a heartbeat interval. Each value is set once in the constructor, and the class has
 * no setters.
 */
package unnamed;

/**
 * 连接配置，超时和心跳的单位都是毫秒
 */
public class ConnConfig {
    private String ip;
    private int port;
    private int type;
    private int connectTimeout;
    private int readTimeout;
    private int heartbeat;

    /**
     * Nothing is checked here, so zero or negative values are stored as given.
     */
    public ConnConfig(String ip, int port, int type, int connectTimeout, int readTimeout, int heartbeat) {
        this.ip = ip;
        this.port = port;
        this.type = type;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.heartbeat = heartbeat;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getHeartbeat() {
        return heartbeat;
    }
}
