package com.selvivel.serial.yazici;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.io.OutputStream;

/**
 * Opens a serial port for both directions: what arrives goes line by line to a SerialSet through
 * SerialReader, and the port's OutputStream is handed back for writing.
 */
public class TwoWaySerialComm {

    public SerialPort serialPort;

    public OutputStream connect(String port, SerialSet s) throws Exception {
        return connect(port, 9600, s);
    }

    /**
     * 8 data bits, 1 stop bit, no parity. Any failure, such as an unknown or busy port, is thrown.
     */
    public OutputStream connect(String port, int baud, SerialSet s) throws Exception {
        CommPortIdentifier id = CommPortIdentifier.getPortIdentifier(port);
        serialPort = (SerialPort) id.open(TwoWaySerialComm.class.getName(), 2000);
        serialPort.setSerialPortParams(baud, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
        serialPort.addEventListener(new SerialReader(serialPort.getInputStream(), s, port));
        serialPort.notifyOnDataAvailable(true);
        return serialPort.getOutputStream();
    }
}
