/*
 * Parses a shape value, either static or keyframed, into a ShapeKeyframe bound to the composition.
 */
package app.animation.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import app.animation.content.ShapeKeyframe;
import app.animation.keyframe.Keyframe;
import app.animation.util.Utils;

public class ShapeContentParser {


    public static ShapeKeyframe parseShapeContent(JsonReader reader, LottieComposition composition) throws IOException {
        // An array here means the value carries keyframe data.
        boolean animated = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        // peek consumes nothing, so KeyframeParser still sees the array or value; values are
        // scaled by Utils.dpScale() and parsed by ShapeParser.INSTANCE.
        Keyframe shape = KeyframeParser.parse(reader, composition, Utils.dpScale(), ShapeParser.INSTANCE,
                animated, false);
        return new ShapeKeyframe(composition, shape);
    }
}
