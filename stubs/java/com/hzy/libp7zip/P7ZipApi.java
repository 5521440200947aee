/* Stand-in for libp7zip's P7ZipApi (7-Zip's command line over JNI): executeCommand runs a "7z x"
 * command, extracting the 7z archive it names with commons-compress, and returns 7-Zip's exit code
 * (0 done, 2 fatal error, 7 command line error). */
package com.hzy.libp7zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public class P7ZipApi {

    public static int executeCommand(String command) {
        List<String> args = split(command);
        String archive = null;
        String outDir = ".";
        boolean overwrite = false;
        if (args.size() < 3 || !args.get(0).equals("7z") || !args.get(1).equals("x")) return 7;
        // Only -o and -aoa are understood here. Any other switch, such as 7-Zip's -y, gives 7, and
        // so does a second name, which 7-Zip takes as a filter on the files to extract.
        for (String arg : args.subList(2, args.size())) {
            if (arg.startsWith("-o")) outDir = arg.substring(2);
            else if (arg.equals("-aoa")) overwrite = true;
            else if (arg.startsWith("-")) return 7;
            else if (archive == null) archive = arg;
            else return 7;
        }
        if (archive == null) return 7;
        try (SevenZFile file = SevenZFile.builder().setFile(archive).get()) {
            File base = new File(outDir).getCanonicalFile();
            byte[] buffer = new byte[8192];
            for (SevenZArchiveEntry entry; (entry = file.getNextEntry()) != null; ) {
                File target = new File(base, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(base.getPath() + File.separator)) return 2;
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                if (target.exists() && !overwrite) continue;
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int read; (read = file.read(buffer)) > 0; ) out.write(buffer, 0, read);
                }
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /** The command's words, as a shell splits them: single quotes keep spaces and are dropped. */
    private static List<String> split(String command) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (char ch : command.toCharArray()) {
            if (ch == '\'') {
                quoted = !quoted;
                if (word == null) word = new StringBuilder();
            } else if (Character.isWhitespace(ch) && !quoted) {
                if (word != null) words.add(word.toString());
                word = null;
            } else {
                if (word == null) word = new StringBuilder();
                word.append(ch);
            }
        }
        if (word != null) words.add(word.toString());
        return words;
    }
}
