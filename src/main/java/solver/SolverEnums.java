/*
 * Converts small integer codes that count from 1 into names, numeric constants, drawable resource
 * ids and bit masks through static switch lookups, and hands out arrays of every valid code for
 * each kind. Each lookup throws a NullPointerException through throw null for any code outside its
 * cases, and the zero checks do the same for 0, so a bad code fails at once instead of mapping to
 * a default. The values arrays are built lazily under the class lock and shared by all callers,
 * while the Copy variants return clones. messageTypeFromName maps the other way, from a name to a
 * code.
 */
package solver;

import com.telvinia.cr.R;
import java.util.Objects;

public class SolverEnums {

    public static int[] spareTableUpperA0, spareTableUpperB0, spareTableUpperC0;
    public static int[] spareTableUpperB, spareTableUpperD, spareTableUpperE, spareTableUpperF;
    public static int[] spareTableUpperG, spareTableUpperH, spareTableUpperI, spareTableUpperJ;
    public static int[] spareTableUpperM, spareTableUpperO, spareTableUpperR, spareTableUpperT;
    public static int[] spareTableUpperU, spareTableUpperW, spareTableUpperX;
    public static int[] spareTableLowerA, spareTableLowerB, spareTableLowerC, spareTableLowerD;
    public static int[] spareTableLowerE, spareTableLowerF, spareTableLowerG, spareTableLowerH;
    public static int[] spareTableLowerI, spareTableLowerJ, spareTableLowerK, spareTableLowerL;
    public static int[] spareTableLowerM, spareTableLowerN, spareTableLowerO, spareTableLowerP;
    public static int[] spareTableLowerR, spareTableLowerS, spareTableLowerT, spareTableLowerU;
    public static int[] spareTableLowerV, spareTableLowerX, spareTableLowerY, spareTableLowerZ;
    public static int[] spareTableZeroA, spareTableZeroB, spareTableZeroC, spareTableZeroD;
    public static int[] spareTableZeroE, spareTableZeroF, spareTableZeroG, spareTableZeroH;
    public static int[] spareTableZeroI, spareTableZeroJ, spareTableZeroK, spareTableZeroP;
    public static int[] spareTableZeroQ, spareTableZeroR, spareTableZeroS, spareTableZeroT;
    public static int[] spareTableZeroU, spareTableZeroV, spareTableZeroW, spareTableZeroX;
    public static int[] spareTableZeroY, spareTableZeroZ;

    /**
     * Throws for a self of 0 before comparing, even when other is also 0; any other pair is
     * compared as plain ints.
     */
    public static boolean equalsValue(int self, int other) {
        if (self == 0) throw null;
        return self == other;
    }

    /**
     * Within the accepted codes 1 to 5, only the even codes 2 and 4 report true.
     */
    public static boolean isSpecial(int self) {
        switch (self) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Returns Android drawable resource ids for codes 1 to 9; code n selects the drawable whose
     * name ends in n - 1.
     */
    public static int getItemIconRes(int self) {
        switch (self) {
            case 1:
                return R.drawable.ic_fac_item_0;
            case 2:
                return R.drawable.ic_fac_item_1;
            case 3:
                return R.drawable.ic_fac_item_2;
            case 4:
                return R.drawable.ic_fac_item_3;
            case 5:
                return R.drawable.ic_fac_item_4;
            case 6:
                return R.drawable.ic_fac_item_5;
            case 7:
                return R.drawable.ic_fac_item_6;
            case 8:
                return R.drawable.ic_fac_item_7;
            case 9:
                return R.drawable.ic_fac_item_8;
            default:
                throw null;
        }
    }

    /**
     * Accepts only codes 1 and 2 and returns fixed upper-case names.
     */
    public static String getModeName(int self) {
        switch (self) {
            case 1:
                return "LIVE";
            case 2:
                return "LINE";
            default:
                throw null;
        }
    }

    /**
     * Not a linear map: 1 gives 0, 2 gives 1, 3 gives 11 and 4 gives 14, so the result cannot be
     * computed from the code by arithmetic.
     */
    public static int getStatusCode(int self) {
        switch (self) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 11;
            case 4:
                return 14;
            default:
                throw null;
        }
    }

    /**
     * Code 1 gives 1 and code 2 gives 3; any other code throws.
     */
    public static int getModeValue(int self) {
        switch (self) {
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                throw null;
        }
    }

    /**
     * Codes 2 and 3 both give 16, and codes 4 and 5 both give 32, so a result cannot be mapped
     * back to a single code.
     */
    public static int bitDepth(int self) {
        switch (self) {
            case 1:
                return 8;
            case 2:
                return 16;
            case 3:
                return 16;
            case 4:
                return 32;
            case 5:
                return 32;
            default:
                throw null;
        }
    }

    /**
     * The table is neither sorted nor contiguous: codes 9 and 10 give 109 and 108, codes 11 and 12
     * give 106 and 107, and codes 13 to 16 drop to 19 through 22. Change these numbers only here.
     */
    public static int getIconCode(int self) {
        switch (self) {
            case 1:
                return 96;
            case 2:
                return 97;
            case 3:
                return 99;
            case 4:
                return 100;
            case 5:
                return 102;
            case 6:
                return 103;
            case 7:
                return 104;
            case 8:
                return 105;
            case 9:
                return 109;
            case 10:
                return 108;
            case 11:
                return 106;
            case 12:
                return 107;
            case 13:
                return 19;
            case 14:
                return 20;
            case 15:
                return 21;
            case 16:
                return 22;
            default:
                throw null;
        }
    }

    /**
     * Reversed order: code 1 gives 16 and code 2 gives 15.
     */
    public static int getGroupId(int self) {
        switch (self) {
            case 1:
                return 16;
            case 2:
                return 15;
            default:
                throw null;
        }
    }

    /**
     * Code 2 sorts first, code 3 second and code 1 last.
     */
    public static int getSortOrder(int self) {
        switch (self) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Codes 1 and 2 give 6 and 7, the code plus five.
     */
    public static int getTokenType(int self) {
        switch (self) {
            case 1:
                return 6;
            case 2:
                return 7;
            default:
                throw null;
        }
    }

    /**
     * Tests the single bit for self against flag. For example, self 3 gives mask 4, so hasFlag(3,
     * 6) is true because 4 & 6 = 4, while hasFlag(3, 3) is false. A self of 0 throws through
     * zeroBasedIndex.
     */
    public static boolean hasFlag(int self, int flag) {
        return (toBitMask(self) & flag) != 0;
    }

    /**
     * Accepts only codes 1 and 2 and returns fixed upper-case names.
     */
    public static String getGenderName(int self) {
        switch (self) {
            case 1:
                return "MALE";
            case 2:
                return "FEMALE";
            default:
                throw null;
        }
    }

    /**
     * Returns true for each accepted code 1 to 4 and throws otherwise, so its only effect is a
     * range check.
     */
    public static boolean isEnabled(int self) {
        switch (self) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Rejects 0 but not negative codes, which come out as negative indices.
     */
    public static int zeroBasedIndex(int self) {
        if (self == 0) throw null;
        return self - 1;
    }

    /**
     * Code n sets bit n - 1: code 1 gives 1 and code 4 gives 8. Java uses only the low five bits
     * of an int shift count, so codes must stay within 1 to 32; code 33 would give 1 again.
     */
    public static int toBitMask(int self) {
        return 1 << zeroBasedIndex(self);
    }

    /**
     * Code 3 yields -1 rather than a positive count; passing that result unchecked to an array
     * allocation would throw NegativeArraySizeException.
     */
    public static int getBufferSize(int self) {
        switch (self) {
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    // values are the ordinals plus one
    public static int[] createIdentityArray(int size) {
        // For size 3 the result is {1, 2, 3}. A size of 0 gives an empty array, and a negative
        // size throws NegativeArraySizeException.
        int[] arr = new int[size];
        for (int i = 0; i < size; i++) {
            arr[i] = i + 1;
        }
        return arr;
    }

    /**
     * Code 1 gives 0 and code 2 gives 2.
     */
    public static int getFlagValue(int self) {
        switch (self) {
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Returns fixed upper-case names for codes 1 to 5; any other code throws.
     */
    public static String providerName(int self) {
        switch (self) {
            case 1:
                return "VK";
            case 2:
                return "DISCORD";
            case 3:
                return "GOOGLE";
            case 4:
                return "GUEST";
            case 5:
                return "UNKNOWN";
            default:
                throw null;
        }
    }

    /**
     * Matching is exact and case-sensitive: "USER" gives 1, "SUPPORT" 2, "SERVICE" 3 and "NONE" 4.
     * "user" or any other unknown string throws IllegalArgumentException with the input appended
     * to the message, and null throws NullPointerException with "Name is null".
     */
    public static int messageTypeFromName(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("USER")) {
            return 1;
        }
        if (name.equals("SUPPORT")) {
            return 2;
        }
        if (name.equals("SERVICE")) {
            return 3;
        }
        if (!name.equals("NONE")) {
            throw new IllegalArgumentException("No enum constant com.telvinia.cr.questions.data.MessageData.Type."
                    .concat(name));
        }
        return 4;
    }

    /**
     * Codes 1 to 5 select UTF-8, then the big- and little-endian forms of UTF-16, then those of
     * UTF-32.
     */
    public static String charsetName(int self) {
        switch (self) {
            case 1:
                return "UTF-8";
            case 2:
                return "UTF-16BE";
            case 3:
                return "UTF-16LE";
            case 4:
                return "UTF-32BE";
            case 5:
                return "UTF-32LE";
            default:
                throw null;
        }
    }

    /**
     * Caches behind the values methods, null until the first call. They are public and returned as
     * is, so a write into one is seen by every later caller of the non-copy method.
     */
    public static int[] circleIconCache, featureValueCache, itemRarityCache;
    public static int[] logicalTypeCache, sortVariantCache, styleCache, shipmentOreCache;
    public static int[] sortingOreCache, itemTypeCache, betTypeCache, questionStatusCache;
    public static int[] shapeValueCache, buttonCache, axisCache, triggerCache, questsStatusCache;
    public static int[] dpadAxisCache;

    /**
     * Same shape as getBufferSize except that code 2 gives 512; code 3 again yields -1.
     */
    public static int getChunkSize(int self) {
        switch (self) {
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Static synchronized methods lock on the class, so concurrent first calls build the array
     * once and all callers get that same instance. Each values method caches a one-based identity
     * array sized to its kind's code count, here codes 1 to 4.
     */
    public static synchronized int[] itemRarityValues() {
        if (itemRarityCache == null) itemRarityCache = createIdentityArray(4);
        return itemRarityCache;
    }

    /**
     * Identity map on codes 1 to 4.
     */
    public static int getPriorityLevel(int self) {
        switch (self) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Two codes, 1 and 2.
     */
    public static synchronized int[] triggerValues() {
        if (triggerCache == null) triggerCache = createIdentityArray(2);
        return triggerCache;
    }

    public static synchronized int[] dpadAxisValues() {
        if (dpadAxisCache == null) dpadAxisCache = createIdentityArray(2);
        return dpadAxisCache;
    }

    /**
     * Sixteen codes, 1 to 16.
     */
    public static synchronized int[] buttonValues() {
        if (buttonCache == null) buttonCache = createIdentityArray(16);
        return buttonCache;
    }

    public static synchronized int[] sortVariantValues() {
        if (sortVariantCache == null) sortVariantCache = createIdentityArray(6);
        return sortVariantCache;
    }

    public static synchronized int[] circleIconTypeValues() {
        if (circleIconCache == null) circleIconCache = createIdentityArray(3);
        return circleIconCache;
    }

    /**
     * Thirteen codes, 1 to 13.
     */
    public static synchronized int[] logicalTypeValues() {
        if (logicalTypeCache == null) logicalTypeCache = createIdentityArray(13);
        return logicalTypeCache;
    }

    public static synchronized int[] questionStatusValues() {
        if (questionStatusCache == null) questionStatusCache = createIdentityArray(4);
        return questionStatusCache;
    }

    /**
     * Ten codes, 1 to 10.
     */
    public static synchronized int[] shapeValues() {
        if (shapeValueCache == null) {
            shapeValueCache = createIdentityArray(10);
        }
        return shapeValueCache;
    }

    public static synchronized int[] betTypeValues() {
        if (betTypeCache == null) betTypeCache = createIdentityArray(2);
        return betTypeCache;
    }

    public static synchronized int[] questsStatusValues() {
        if (questsStatusCache == null) {
            questsStatusCache = createIdentityArray(3);
        }
        return questsStatusCache;
    }

    public static synchronized int[] itemTypeValues() {
        if (itemTypeCache == null) itemTypeCache = createIdentityArray(9);
        return itemTypeCache;
    }

    public static synchronized int[] axisValues() {
        if (axisCache == null) axisCache = createIdentityArray(4);
        return axisCache;
    }

    public static synchronized int[] shipmentOreValues() {
        if (shipmentOreCache == null) {
            shipmentOreCache = createIdentityArray(7);
        }
        return shipmentOreCache;
    }

    public static synchronized int[] styleValues() {
        if (styleCache == null) styleCache = createIdentityArray(15);
        return styleCache;
    }

    public static synchronized int[] sortingOreValues() {
        if (sortingOreCache == null) {
            sortingOreCache = createIdentityArray(6);
        }
        return sortingOreCache;
    }

    public static synchronized int[] featureValues() {
        if (featureValueCache == null) {
            featureValueCache = createIdentityArray(4);
        }
        return featureValueCache;
    }

    /**
     * The clone is a new array that a caller may sort or edit without touching the shared cache or
     * other callers' results.
     */
    public static int[] featureValuesCopy() {
        return featureValues().clone();
    }

    public static int[] shapeValuesCopy() {
        return shapeValues().clone();
    }

    public static int[] logicalTypeValuesCopy() {
        return logicalTypeValues().clone();
    }

    public static int[] styleValuesCopy() {
        return styleValues().clone();
    }

    public static int[] circleIconTypeValuesCopy() {
        return circleIconTypeValues().clone();
    }

    public static int[] itemRarityValuesCopy() {
        return itemRarityValues().clone();
    }

    public static int[] sortVariantValuesCopy() {
        return sortVariantValues().clone();
    }

    public static int[] shipmentOreValuesCopy() {
        return shipmentOreValues().clone();
    }

    public static int[] sortingOreValuesCopy() {
        return sortingOreValues().clone();
    }

    public static int[] itemTypeValuesCopy() {
        return itemTypeValues().clone();
    }

    public static int[] betTypeValuesCopy() {
        return betTypeValues().clone();
    }

    /**
     * Same result and same exceptions as messageTypeFromName.
     */
    public static int messageTypeValueOf(String name) {
        return messageTypeFromName(name);
    }

    public static int[] questionStatusValuesCopy() {
        return questionStatusValues().clone();
    }

    public static int[] questsStatusValuesCopy() {
        return questsStatusValues().clone();
    }

    public static int[] axisValuesCopy() {
        return axisValues().clone();
    }

    public static int[] buttonValuesCopy() {
        return buttonValues().clone();
    }

    public static int[] dpadAxisValuesCopy() {
        return dpadAxisValues().clone();
    }

    public static int[] triggerValuesCopy() {
        return triggerValues().clone();
    }

    /**
     * throw null raises a NullPointerException when self is 0; every other value, including
     * negatives, passes.
     */
    public static void requireNonZero(int self) {
        if (self == 0) throw null;
    }

    /**
     * A bitwise test, so negative values work too, e.g. -3 & 1 = 1, which is odd. There is no zero
     * check, and 0 counts as even.
     */
    public static boolean isEven(int value) {
        return (value & 1) == 0;
    }

    /**
     * For codes 1 to 3 this matches toBitMask (1, 2 and 4), but it throws for any code above 3,
     * where toBitMask keeps shifting.
     */
    public static int getBitMask(int self) {
        switch (self) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                throw null;
        }
    }
}
