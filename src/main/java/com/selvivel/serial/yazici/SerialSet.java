/*
 * Receives each line read by SerialReader, both as text with the port name and as raw bytes.
 */
package com.selvivel.serial.yazici;

public interface SerialSet {

    public void messageRecived(String message, String portName);

    public void messageRecived(byte[] data, int len);

}
