package com.selvivel.yemekhane.test;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class FileIO {

    /**
     * The file's lines, read as windows-1254 (Turkish) like the other list.txt reader.
     */
    public static List<String> getLines(String path) {
        try {
            return Files.readAllLines(Paths.get(path), Charset.forName("windows-1254"));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
