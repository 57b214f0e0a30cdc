/*
 * Mutable record sent with connect and receive events: remote host and port, the connected flag,
 * the latest received bytes, and the credentials plus descriptive settings. The constructor gives
 * every boxed field a non-null value, so readers can unbox them without null checks. Only data
 * starts out null.
 */
package jp.selvedex.avsoft.android.PClient;

public final class ConnectionInfo {
    public String host;
    public Integer port;
    public Integer localPort;
    
    public boolean connected;
    public byte[]  data;
    public String  name;
    public String  password;
    public Integer version;
    public Integer status;
    public boolean enabled;
    public String  label;
    public Integer channel;
    public Integer level;
  
    public ConnectionInfo() {
      this.host           = "";
      this.port           = 0;
      this.localPort      = 0;
      this.connected      = false;
      this.data           = null;
      this.name           = "";
      this.password       = "";
      this.version        = 1;
      this.status         = 0;
      this.enabled        = true;
      this.label          = "";
      this.channel        = 0;
      this.level          = 0;
    }
  }
