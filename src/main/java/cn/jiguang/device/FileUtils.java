package cn.jiguang.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.util.Log;

public final class FileUtils {
    // Rotating XOR key used to decode the obfuscated string literals below
    private static final int[] KEY = {22, 38, 99, 84, 54};
    private static final String[] strings = {decode("N"), decode("&\u00003gth2<\b~q\u00193"), decode("\b\u001f\u0004\u0003"), decode("+7*zga"),};

    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] = (char) (cs[i] ^ KEY[i % 5]);
        }
        return new String(cs).intern();
    }

    public static ArrayList<String> readLines(InputStream is) {
        ArrayList<String> lines = new ArrayList<>();
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(is, strings[3]);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 2048);
            while(true) {
                String line = bufferedReader.readLine();
                if(line != null) {
                    String line2 = line.trim();
                    if(!"".equals(line2)) {
                        lines.add(line2);
                    }
                } else {
                    break;
                }
            }
            bufferedReader.close();
        } catch (Exception e2) {
            Log.e(strings[2], e2.getMessage());
        } finally {
            if(inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return lines;
    }

    private static void addToZip(File file, ZipOutputStream zip, String parentPath) throws IOException {
        String filePath = parentPath + (parentPath.trim().length() == 0 ? "" : File.separator) + file.getName();
        String filePath2 = new String(filePath.getBytes(strings[0]), strings[1]);
        if(file.isDirectory()) {
            File[] files = file.listFiles();
            if(files == null) {
                return;
            }
            for(File subFile : files) {
                addToZip(subFile, zip, filePath2);
            }
            return;
        }
        byte[] buffer = new byte[1048576];
        BufferedInputStream input = new BufferedInputStream(new FileInputStream(file), 1048576);
        zip.putNextEntry(new ZipEntry(filePath2));
        while(true) {
            int len = input.read(buffer);
            if(len == -1) {
                break;
            }
            zip.write(buffer, 0, len);
        }
        input.close();
        zip.flush();
        zip.closeEntry();
    }

    public static void zipFiles(Collection<File> srcFiles, File zipFile) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1048576));
        for(File srcFile : srcFiles) {
            addToZip(srcFile, zip, "");
        }
        zip.close();
    }
}
