/*
 * Mutable book record with a default for every field, so callers may pass only what they need;
 * intoState and secondaryActionType start at 1, other integers at 0.
 */
package app.behavior2

data class BookBehavior(
    var skuId: String? = "",
    var isSuccess: Boolean = true,
    var errorReason: String? = "",
    var isLastChapter: Boolean = true,
    var intoState: Int = 1,
    var sourceParameter: String? = "",
    var bookReadTime: Int = 0,
    var adChapter: Boolean? = false, //是否广告章
    var autoClear: Boolean = false,
    var actionType: Int = 0,
    var triggerType: Int = 0,
    var secondaryActionType: Int = 1,
    var sceneType: Int = 0
) {
    /**
     * Replaces the generated form: secondaryActionType prints as action_type_, one underscore
     * longer than actionType's action_type key, and adChapter prints as isAdChapter.
     */
    override fun toString(): String {
        return "BookBehavior(" +
                "skuId=$skuId, " +
                "isSuccess=$isSuccess, " +
                "errorReason=$errorReason, " +
                "isLastChapter=$isLastChapter, " +
                "intoState=$intoState, " +
                "sourceParameter=$sourceParameter, " +
                "bookReadTime=$bookReadTime, " +
                "isAdChapter=$adChapter, " +
                "autoClear=$autoClear, " +
                "action_type=$actionType, " +
                "trigger_type=$triggerType, " +
                "action_type_=$secondaryActionType, " +
                "scene_type=$sceneType)"
    }
}
