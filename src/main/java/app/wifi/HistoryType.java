/*
 * Enumerates three history kinds: QR, IP_CALCULATE and IP_CONVERT.
 */
package app.wifi;

public enum HistoryType {
    QR, IP_CALCULATE, IP_CONVERT
}
