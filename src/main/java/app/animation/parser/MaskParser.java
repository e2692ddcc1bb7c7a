/*
 * Builds a Mask from one mask object in animation JSON, reading the mode letter, shape path,
 * opacity and inversion flag in any order and skipping other keys. Keys that are absent leave
 * mode, path and opacity null and inverted false.
 */
package app.animation.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import app.animation.util.Logger;
import app.animation.value.OpacityValue;
import app.animation.value.ShapeValue;

public class MaskParser {


    /**
     * Consumes the whole object, braces included, so the reader ends just past it.
     */
    public static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
        Mask.MaskMode maskMode = null;
        ShapeValue maskPath = null;
        OpacityValue opacity = null;
        boolean inverted = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "mode":
                    String mode = reader.nextString();
                    // For example {"mode":"s","inv":true} yields MASK_MODE_SUBTRACT with a null
                    // path, null opacity and inverted true.
                    switch (mode) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "i":
                            // Intersect keeps its own mode but records a warning on the
                            // composition, where callers can read it.
                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        // Any other letter is logged and falls back to add rather than failing the
                        // parse.
                        default:
                            Logger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPath = ValueParser.parseShape(reader, composition);
                    break;
                case "o":
                    opacity = ValueParser.parseOpacity(reader, composition);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new Mask(maskMode, maskPath, opacity, inverted);
    }
}
