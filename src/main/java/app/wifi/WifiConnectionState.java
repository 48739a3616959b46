package app.wifi;

/**
 * Three constants, ON, CONNECT and OFF, with no fields or behavior.
 */
public enum WifiConnectionState {
    ON,
    CONNECT,
    OFF;
}
