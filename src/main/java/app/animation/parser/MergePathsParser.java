/*
 * Reads the name, mode id and hidden flag of a merge-paths object through the option table in
 * options and returns them as a MergePaths.
 */
package app.animation.parser;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class MergePathsParser {
    /**
     * selectName returns the index into this list (0 for nm, 1 for mm, 2 for hd), and the switch
     * below depends on that order.
     */
    public static final JsonReader.Options options = JsonReader.Options.of("nm", "mm", "hd");


    public static MergePaths parseMergePaths(JsonReader reader) throws IOException {
        String name = null;
        MergePaths.MergePathsMode mode = null;
        boolean hidden = false;

        // There is no beginObject or endObject here, so the caller must have opened the object and
        // closes it after this returns.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    mode = MergePaths.MergePathsMode.forId(reader.nextInt());
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // For keys not in the list, both the name and the value are skipped.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new MergePaths(name, mode, hidden);
    }


}
