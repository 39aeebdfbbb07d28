/*
 * Reads a JSON config from the directory given as the first argument and takes its "tests" array.
 * For each entry marked active, it writes the input text to a TestCase subfolder, and writes the
 * output text there too when the entry has one. Files are named after each entry's index.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ToTextFile {
    public static void main(String[] args) throws IOException, ParseException {
        // The argument is joined by plain concatenation, so "data/" gives "data/config.json" and a
        // directory without a trailing separator does not.
        String path = args[0] + "config.json";
        JSONParser jsonParser = new JSONParser();
        FileReader reader = new FileReader(path);
        Object obj;
        try {
            obj = jsonParser.parse(reader);
        } finally {
            reader.close();
        }
        JSONObject ob = (JSONObject)obj;
        JSONArray arr = (JSONArray)ob.get("tests");
        File file = new File(args[0] + "TestCase");
        // The result of mkdir is ignored, so an existing folder is reused and its files are
        // overwritten.
        file.mkdir();
        // Each active test gets an <index>.in file, plus <index>.out when an output is given
        for( Object o : arr) {
            JSONObject tmp = (JSONObject)o;
            Boolean active = (Boolean)tmp.get("active");
            // Comparing with true unboxes the flag, so each entry needs an "active" value.
            if (active == true) {
                String input = (String)tmp.get("input");
                String output = (String)tmp.get("output");
                Long name = (Long)tmp.get("index");
                // An entry with index 3 yields "3.in" and, if it has an output, "3.out".
                FileWriter writer = new FileWriter(args[0] + "/TestCase/" + name + ".in");
                BufferedWriter bw = new BufferedWriter(writer);
                try {
                    bw.write(input);
                    bw.flush();
                } finally {
                    bw.close();
                }
                // An entry without "output" gets only its .in file.
                if (output != null) {
                    writer = new FileWriter(args[0] + "/TestCase/" + name + ".out");
                    bw = new BufferedWriter(writer);
                    try {
                        bw.write(output);
                        bw.flush();
                    } finally {
                        bw.close();
                    }
                }
            }
        }

    }

}
