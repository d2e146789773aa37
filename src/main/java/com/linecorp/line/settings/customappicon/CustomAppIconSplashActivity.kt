/*
 * Declares a closed family of splash activities that all reuse SplashActivity's behavior
 * unchanged. The sealed parent adds no members, and each nested subclass has an empty body, so the
 * only thing that separates one variant from another is its class identity. The parent is sealed
 * and therefore abstract, so code can only instantiate the nested subclasses, and a when over an
 * instance can cover them exhaustively. A companion constant, defaultKind, is the one value the
 * family exposes, and it can be read without any instance.
 */
package com.linecorp.line.settings.customappicon

import jp.quatenex.line.androic.activity.SplashActivity

/**
 * Being sealed, this class is implicitly abstract with a protected constructor, so it can never be
 * created on its own. Only subclasses declared in this package and module may extend it. Adding or
 * removing a subclass therefore affects every exhaustive when over this type, and the compiler
 * reports any branch that is now missing.
 */
sealed class CustomAppIconSplashActivity : SplashActivity() {

    /**
     * 기본 스플래시
     */
    class Basic1SplashActivity : CustomAppIconSplashActivity()


    /**
     * Each nested class is final by default and declares no body, so it inherits all of its
     * behavior from SplashActivity. To change one variant alone, give that class a body here, and
     * its siblings stay untouched. Because they are nested rather than inner, none of them holds a
     * reference to an instance of the enclosing class.
     */
    class CollaborationCrayonshinchan1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationCrayonshinchan2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationDragonBall3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationDragonBall4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo5SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo6SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty5SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty6SplashActivity : CustomAppIconSplashActivity()
    class CollaborationJojo1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationJojo2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationKensakutoengin1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationKensakutoengin2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLineFriends15th1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLineFriends15th2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLineFriends15th3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLinefriends1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLinefriends2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLinefriends3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLittleTwinStars1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLittleTwinStars2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMiffy1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMiffy2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMinini1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMinini2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMinini3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMrsGreenApple1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMyMelodyAndKuromi1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMyMelodyAndKuromi2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationOnePieceSplashActivity : CustomAppIconSplashActivity()
    class CollaborationOpanchuUsagi1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationOpanchuUsagi2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon5SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon6SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon7SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon8SplashActivity : CustomAppIconSplashActivity()
    class CollaborationSquidGame1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationSquidGame2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationStrangerThings1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationStrangerThings2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory4SplashActivity : CustomAppIconSplashActivity()
    /**
     * Order inside this body has no runtime effect. Design10 sits before Design1 because the names
     * are listed character by character, so a new variant may be inserted anywhere.
     */
    class Design10SplashActivity : CustomAppIconSplashActivity()
    class Design1SplashActivity : CustomAppIconSplashActivity()
    class Design2SplashActivity : CustomAppIconSplashActivity()
    class Design3SplashActivity : CustomAppIconSplashActivity()
    class Design4SplashActivity : CustomAppIconSplashActivity()
    class Design5SplashActivity : CustomAppIconSplashActivity()
    class Design6SplashActivity : CustomAppIconSplashActivity()
    class Design7SplashActivity : CustomAppIconSplashActivity()
    class Design8SplashActivity : CustomAppIconSplashActivity()
    class Design9SplashActivity : CustomAppIconSplashActivity()
    class DesignAquaGreenSplashActivity : CustomAppIconSplashActivity()
    class DesignAutumn1SplashActivity : CustomAppIconSplashActivity()
    class DesignBlackPearlSplashActivity : CustomAppIconSplashActivity()
    class DesignBonbonSplashActivity : CustomAppIconSplashActivity()
    class DesignBotanicPinkSplashActivity : CustomAppIconSplashActivity()
    class DesignCherryBlossomSplashActivity : CustomAppIconSplashActivity()
    class DesignCoolMintSplashActivity : CustomAppIconSplashActivity()
    class DesignCoralOrangeSplashActivity : CustomAppIconSplashActivity()
    class DesignDeepBlueSplashActivity : CustomAppIconSplashActivity()
    class DesignDogDoodleSplashActivity : CustomAppIconSplashActivity()
    class DesignGlassBloomSplashActivity : CustomAppIconSplashActivity()
    class DesignGreenBubbleSplashActivity : CustomAppIconSplashActivity()
    class DesignKitty1SplashActivity : CustomAppIconSplashActivity()
    class DesignLeather2SplashActivity : CustomAppIconSplashActivity()
    class DesignLeatherSplashActivity : CustomAppIconSplashActivity()
    class DesignLeobrownSplashActivity : CustomAppIconSplashActivity()
    class DesignLeoheartSplashActivity : CustomAppIconSplashActivity()
    class DesignLeopardSplashActivity : CustomAppIconSplashActivity()
    class DesignLeowhiteSplashActivity : CustomAppIconSplashActivity()
    class DesignLuckyDaySplashActivity : CustomAppIconSplashActivity()
    class DesignManekiNekoSplashActivity : CustomAppIconSplashActivity()
    class DesignMoneyLuckSplashActivity : CustomAppIconSplashActivity()
    class DesignNeon2SplashActivity : CustomAppIconSplashActivity()
    class DesignNewYearSplashActivity : CustomAppIconSplashActivity()
    class DesignPinkNeonSplashActivity : CustomAppIconSplashActivity()
    class DesignPinkheartSplashActivity : CustomAppIconSplashActivity()
    class DesignPlayBallSplashActivity : CustomAppIconSplashActivity()
    class DesignPuppy1SplashActivity : CustomAppIconSplashActivity()
    class DesignPurpleGlitterSplashActivity : CustomAppIconSplashActivity()
    class DesignSakuraSplashActivity : CustomAppIconSplashActivity()
    class DesignSimpleBananaSplashActivity : CustomAppIconSplashActivity()
    class DesignSimpleCherrySplashActivity : CustomAppIconSplashActivity()
    class DesignSummer1SplashActivity : CustomAppIconSplashActivity()
    class DesignUniverseSplashActivity : CustomAppIconSplashActivity()
    /**
     * A class name here compiles to a binary name of the form
     * CustomAppIconSplashActivity$PromotionChristmas1SplashActivity. Renaming or moving a variant
     * changes that name, so anything that refers to the class by its qualified name must change
     * with it.
     */
    class PromotionCherryBlossomSplashActivity : CustomAppIconSplashActivity()
    class PromotionChristmas1SplashActivity : CustomAppIconSplashActivity()
    class PromotionCrayonshinchan1SplashActivity : CustomAppIconSplashActivity()
    class PromotionHalloween1SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory1SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory2SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory3SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory4SplashActivity : CustomAppIconSplashActivity()
    /**
     * Removing a variant deletes its class outright. Any code that references it directly, or any
     * when branch that names it, stops compiling, so the removal surfaces at build time.
     */
    class SpecialGlass1SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass2SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass3SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass4SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween1SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween2SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween3SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween4SplashActivity : CustomAppIconSplashActivity()


    /**
     * The companion holds state shared by the whole family rather than by each activity. The
     * constant is read as CustomAppIconSplashActivity.defaultKind from any subclass or outside
     * code without creating an instance.
     */
    companion object {
        /**
         * As a const val, this Int is a compile-time constant whose value 0 is copied into every
         * use site. Changing it takes effect only in code that is recompiled against the new
         * value.
         */
        const val defaultKind = 0
    }
}
