/*
 * Applies one long, fixed chain of bitwise AND, OR, XOR and AND-NOT steps to the numbered words of
 * a CipherState and updates them in place. The class keeps one state reference, given at
 * construction, and every call to transform reads and rewrites that same object, so the results of
 * one call become the inputs of the next. Inside transform the steps are straight-line code with
 * no branches or loops. Words are reused again and again as scratch values and later folded by XOR
 * into longer-lived words, so the order of the statements is part of the logic. Because every
 * operator is bitwise, each bit position is processed on its own by the same circuit.
 */
package unnamed;

/*
 * Runs one fixed sequence of AND, OR, XOR and NOT steps over the words of the shared
 * cipher state. The byte arrays passed to transform are not read or written.
 */
final class BitslicedCipherCore implements BlockTransform {

    /**
     * The state that transform mutates. It is kept by reference, so any other holder of the same
     * CipherState sees every update, and each call starts from whatever the previous call, or any
     * other code, left in these words.
     */
    private CipherState state;

    /**
     * Stores the given state without checking it. A null state surfaces only on the first
     * transform call, when the first field access throws NullPointerException.
     */
    private BitslicedCipherCore(CipherState cipherState) {
        state = cipherState;
    }

    /**
     * Delegates to the private constructor, so instances built here share the passed CipherState
     * by reference in the same way. Only the state is stored; the byte argument is not kept.
     */
    BitslicedCipherCore(CipherState cipherState, byte unused) {
        this(cipherState);
    }

    /**
     * Every statement reads the current value of its operands, so one word name can hold a scratch
     * value early on and a different result later. Moving, dropping or merging a statement changes
     * what later statements see. The method returns nothing, and its only effects are writes to
     * the state's words; a null state makes the first access throw NullPointerException.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {

        // Starts from values present before the call. word67 keeps only the bits where word34 is
        // 0: word67=1 with word34=1 gives 0, while word67=1 with word34=0 stays 1.
        state.word67 = state.word67 & (~state.word34);
        state.word67 = (state.word139 ^ state.word67);
        state.word67 = (state.word105 | state.word67);
        state.word67 = (state.word69 ^ state.word67);
        // word64 absorbs the freshly built word67, and that result is XORed into word45 at once.
        // word45 carries the value forward, because word64 is overwritten a few steps below.
        state.word64 = (state.word67 ^ state.word64);
        state.word45 = (state.word64 ^ state.word45);
        // word2 and word10 are read here with their values at call entry; both are reassigned much
        // later in the method. This chain ends in word96 and then in word43.
        state.word114 = (state.word2 | state.word114);
        state.word114 = (state.word94 ^ state.word114);
        state.word114 = (state.word114 | state.word34);
        state.word114 = (state.word152 ^ state.word114);
        state.word96 = (state.word114 ^ state.word96);
        state.word96 = (state.word10 & state.word96);
        state.word96 = (state.word141 ^ state.word96);
        state.word43 = (state.word96 ^ state.word43);
        // word78 must be updated before word30 absorbs it. Only after word30 has this value is
        // word78 reused as a scratch word, so swapping these lines would feed the wrong word78
        // into word30.
        state.word78 = (state.word116 ^ state.word78);
        state.word30 = (state.word78 ^ state.word30);
        // word0 is not assigned until far below, so every read of word0 in the long stretch that
        // follows sees its value at call entry. word30 is read here with the value it was just
        // given.
        state.word78 = (state.word30 & state.word0);
        state.word116 = (state.word62 & (~state.word78));
        // word96 and word141 both start from the same product, word62 & word78. word141 then
        // becomes word54 with those bits cleared, while word96 keeps the plain product for later
        // XORs.
        state.word96 = (state.word62 & state.word78);
        state.word141 = (state.word62 & state.word78);
        state.word141 = (state.word54 & (~state.word141));
        state.word114 = (state.word54 & state.word78);
        // word152 holds the word0 bits that are not set in word78. The masked value word62 &
        // ~word152 is taken separately for word94, word64 and word67 because word152 itself is
        // replaced by that same value afterwards.
        state.word152 = (state.word0 & (~state.word78));
        state.word94 = (state.word62 & (~state.word152));
        state.word64 = (state.word62 & (~state.word152));
        state.word64 = (state.word30 ^ state.word64);
        state.word67 = (state.word62 & (~state.word152));
        state.word67 = (state.word78 ^ state.word67);
        state.word67 = (state.word67 | state.word54);
        // After its three uses above, word152 is overwritten with the same masked expression, so
        // its earlier value can no longer be reached from here on.
        state.word152 = (state.word62 & (~state.word152));
        // A separate chain runs through word160, word163, word108, word38 and word6. word139 ends
        // as word69 XOR a term masked by ~word6, and then word69 is restarted from word160 &
        // ~word30.
        state.word69 = (state.word30 | state.word160);
        state.word69 = (state.word163 ^ state.word69);
        state.word69 = (state.word69 ^ state.word38);
        state.word139 = (state.word108 & (~state.word30));
        state.word139 = (state.word139 & state.word38);
        state.word139 = (state.word163 ^ state.word139);
        state.word139 = (state.word139 & (~state.word6));
        state.word139 = (state.word69 ^ state.word139);
        state.word69 = (state.word160 & (~state.word30));
        state.word69 = (state.word59 ^ state.word69);
        state.word69 = (state.word69 & state.word38);
        // word97 = word30 | word0: only 0 and 0 give 0; any other pair gives 1.
        state.word97 = (state.word30 | state.word0);
        // These two steps give word87 = word62 | word97, because (word62 & ~word97) ^ word97 sets
        // a bit when either input is 1. Example: word62=1, word97=0 gives 1 ^ 0 = 1, and word62=0,
        // word97=1 gives 0 ^ 1 = 1.
        state.word87 = (state.word62 & (~state.word97));
        state.word87 = (state.word97 ^ state.word87);
        state.word87 = (state.word54 & (~state.word87));
        state.word111 = (state.word62 & state.word97);
        state.word111 = (state.word30 ^ state.word111);
        // word114 still holds the value built from word2, word94, word34 and word152 at the top.
        // It is combined with word111 here before word111 is narrowed to word54 & word111.
        state.word114 = (state.word111 ^ state.word114);
        state.word114 = (state.word38 | state.word114);
        state.word111 = (state.word54 & state.word111);
        // word162 is set here and consumed much later. word116 first absorbs the current word97,
        // and only then is word97 replaced by word116 ^ word54, so these two lines depend on their
        // order.
        state.word162 = (state.word97 | state.word54);
        state.word116 = (state.word97 ^ state.word116);
        state.word97 = (state.word116 ^ state.word54);
        // word18 = word30 & ~word0 marks the bits where word30 is 1 and word0 is 0. It feeds
        // word152, word130, word96 and word116 in the lines that follow.
        state.word18 = (state.word30 & (~state.word0));
        state.word152 = (state.word18 ^ state.word152);
        state.word152 = (state.word152 & (~state.word54));
        // word153 is not assigned until further down, so this XOR, like the one that builds word66
        // a little later, uses word153 as it was at call entry.
        state.word152 = (state.word153 ^ state.word152);
        state.word130 = (state.word18 ^ state.word62);
        state.word111 = (state.word130 ^ state.word111);
        state.word130 = (state.word18 & (~state.word54));
        state.word130 = (state.word116 ^ state.word130);
        state.word130 = (state.word38 | state.word130);
        state.word96 = (state.word18 ^ state.word96);
        // word116 passes through a six-step chain: AND with word18, XOR word78, keep only where
        // word54 is 1 and the value is 0, XOR word96, clear where word38 is 1, and XOR word97.
        state.word116 = (state.word62 & state.word18);
        state.word116 = (state.word78 ^ state.word116);
        state.word116 = (state.word54 & (~state.word116));
        state.word116 = (state.word96 ^ state.word116);
        state.word116 = (state.word116 & (~state.word38));
        state.word116 = (state.word97 ^ state.word116);
        state.word18 = (state.word62 & state.word18);
        // word97 is reused as word30 ^ word0. It differs from the OR it held earlier only where
        // both bits are 1.
        state.word97 = (state.word30 ^ state.word0);
        state.word18 = (state.word97 ^ state.word18);
        state.word67 = (state.word18 ^ state.word67);
        state.word67 = (state.word67 & (~state.word38));
        state.word96 = (state.word62 & state.word97);
        state.word96 = (state.word78 ^ state.word96);
        state.word99 = (state.word62 & (~state.word97));
        state.word99 = (state.word78 ^ state.word99);
        // These two steps yield word60 & word30. word60 & ~word30 XORed with word60 cancels the
        // bits where word30 is 0: word60=1, word30=0 gives 1 ^ 1 = 0, and word60=1, word30=1 gives
        // 0 ^ 1 = 1.
        state.word78 = (state.word60 & (~state.word30));
        state.word78 = (state.word60 ^ state.word78);
        state.word78 = (state.word78 & state.word38);
        // XOR with word30, mask with ~word6, XOR with word30 again. Where word6 is 1 the masked
        // term is 0 and the result is word30. Where word6 is 0 the two XORs cancel and leave
        // word60 & word30 & word38.
        state.word78 = (state.word30 ^ state.word78);
        state.word78 = (state.word78 & (~state.word6));
        state.word78 = (state.word30 ^ state.word78);
        state.word78 = (state.word14 & (~state.word78));
        // word147 = word0 & ~word30 is the mirror of word18. It feeds word144, word66, word99 and,
        // later, word94.
        state.word147 = (state.word0 & (~state.word30));
        state.word144 = (state.word62 & state.word147);
        state.word66 = (state.word54 & (~state.word144));
        state.word66 = (state.word64 ^ state.word66);
        state.word66 = (state.word38 | state.word66);
        state.word66 = (state.word111 ^ state.word66);
        state.word144 = (state.word54 & state.word144);
        state.word144 = (state.word99 ^ state.word144);
        state.word99 = (state.word62 & state.word147);
        state.word99 = (state.word97 ^ state.word99);
        state.word141 = (state.word99 ^ state.word141);
        state.word141 = (state.word38 | state.word141);
        // word99 becomes word147 & ~word62: the product with word62, XORed with word147, leaves
        // only the word147 bits where word62 is 0.
        state.word99 = (state.word62 & state.word147);
        state.word99 = (state.word147 ^ state.word99);
        state.word99 = (state.word54 & state.word99);
        state.word99 = (state.word18 ^ state.word99);
        state.word130 = (state.word99 ^ state.word130);
        state.word130 = (state.word46 & state.word130);
        state.word130 = (state.word66 ^ state.word130);
        // word121 takes its value by XOR into its old content and is not assigned again in this
        // method. word161, word76 and word130 are derived from it at once, and later steps use it
        // as a mask many times.
        state.word121 = (state.word130 ^ state.word121);
        state.word161 = (state.word121 | state.word161);
        // word76 keeps its old bits only where word121 is 0. For example, word76=1 with word121=1
        // gives 0.
        state.word76 = (state.word76 & (~state.word121));
        state.word130 = (state.word121 | state.word157);
        state.word66 = (state.word54 & state.word147);
        state.word66 = (state.word153 ^ state.word66);
        state.word66 = (state.word66 & (~state.word38));
        state.word66 = (state.word144 ^ state.word66);
        state.word66 = (state.word46 & (~state.word66));
        state.word66 = (state.word116 ^ state.word66);
        // word9 is updated by XOR and then drives a large block. Together with word134, word115
        // and word89 it forms word116, word144, word137, word153, word97 and word66.
        state.word9 = (state.word66 ^ state.word9);
        state.word66 = (state.word9 & state.word134);
        // word116 and word144 receive the same value, word66 & ~word115, because each follows its
        // own later chain: word116 absorbs word74 and word144 absorbs word151.
        state.word116 = (state.word66 & (~state.word115));
        state.word144 = (state.word66 & (~state.word115));
        state.word137 = (state.word66 ^ state.word137);
        // word66 is now word9 & ~word134. The next pair gives word153 = word66 & word115, since
        // (word66 & ~word115) ^ word66 removes the word66 bits where word115 is 0.
        state.word66 = (state.word9 & (~state.word134));
        state.word153 = (state.word66 & (~state.word115));
        state.word153 = (state.word66 ^ state.word153);
        state.word99 = (state.word66 ^ state.word115);
        state.word18 = (state.word89 & (~state.word99));
        state.word97 = (state.word89 & state.word99);
        state.word97 = (state.word137 ^ state.word97);
        state.word66 = (state.word66 & state.word89);
        state.word66 = (state.word153 ^ state.word66);
        // word153 is replaced by word134 ^ word9. The value just built into it lives on only
        // through word66, which absorbed it on the line before.
        state.word153 = (state.word134 ^ state.word9);
        state.word137 = (state.word153 & (~state.word89));
        state.word151 = (state.word153 ^ state.word151);
        state.word111 = (state.word89 & state.word151);
        state.word64 = (state.word89 & (~state.word151));
        state.word64 = (state.word9 ^ state.word64);
        // word74 = word134 | word9. word124 = word74 & ~word9 then reduces to word134 & ~word9,
        // because any bit set only by word9 is cleared again.
        state.word74 = (state.word134 | state.word9);
        state.word124 = (state.word74 & (~state.word9));
        state.word143 = (state.word89 | state.word124);
        state.word143 = (state.word99 ^ state.word143);
        // word164 absorbs word124 by XOR. word124 is rebuilt from word164 & word89 before word164
        // is narrowed to that same product, so the three lines must stay in this order.
        state.word164 = (state.word124 ^ state.word164);
        state.word124 = (state.word164 & state.word89);
        state.word124 = (state.word9 ^ state.word124);
        state.word164 = (state.word164 & state.word89);
        state.word116 = (state.word74 ^ state.word116);
        state.word164 = (state.word116 ^ state.word164);
        state.word86 = (state.word74 ^ state.word86);
        state.word86 = (state.word86 & (~state.word89));
        // word116 is restarted from word9 & ~word115, then XORed, masked by ~word89 and XORed with
        // word151. word151 is replaced right after this last use.
        state.word116 = (state.word9 & (~state.word115));
        state.word116 = (state.word134 ^ state.word116);
        state.word116 = (state.word116 & (~state.word89));
        state.word116 = (state.word151 ^ state.word116);
        // word151 now holds word134 & ~word9, the value word124 had at its first assignment. It
        // feeds word144 and word18 before it is rebuilt from word9 ^ word115.
        state.word151 = (state.word134 & (~state.word9));
        state.word144 = (state.word151 ^ state.word144);
        state.word18 = (state.word144 ^ state.word18);
        state.word144 = (state.word151 & (~state.word115));
        state.word144 = (state.word74 ^ state.word144);
        state.word111 = (state.word144 ^ state.word111);
        state.word137 = (state.word144 ^ state.word137);
        state.word151 = (state.word151 & (~state.word115));
        state.word151 = (state.word9 ^ state.word151);
        state.word158 = (state.word151 ^ state.word158);
        state.word151 = (state.word9 ^ state.word115);
        state.word151 = (state.word89 | state.word151);
        state.word151 = (state.word153 ^ state.word151);
        // word94, first set near the top from word62 & ~word152, is completed here with word147,
        // word54 and word96 and then folded into word67.
        state.word94 = (state.word147 ^ state.word94);
        state.word94 = (state.word54 & state.word94);
        state.word94 = (state.word96 ^ state.word94);
        state.word67 = (state.word94 ^ state.word67);
        // word126 is read with its value at call entry. These three steps choose per bit: where
        // word38 is 1 the result is word126, and where word38 is 0 it is word30. Example:
        // word126=1, word30=0, word38=0 gives ((1^0)&1)^1 = 0, which equals word30.
        state.word94 = (state.word126 ^ state.word30);
        state.word94 = (state.word94 & (~state.word38));
        state.word94 = (state.word126 ^ state.word94);
        state.word94 = (state.word6 | state.word94);
        // word126 is overwritten with word60 & ~word30 only after its entry value has been
        // consumed by word94 above.
        state.word126 = (state.word60 & (~state.word30));
        state.word65 = (state.word126 ^ state.word65);
        state.word65 = (state.word6 | state.word65);
        state.word96 = (state.word126 & state.word38);
        state.word96 = (state.word163 ^ state.word96);
        state.word96 = (state.word6 | state.word96);
        state.word96 = (state.word126 ^ state.word96);
        state.word96 = (state.word14 & state.word96);
        state.word96 = (state.word139 ^ state.word96);
        // word33 is read with its value at call entry. Once completed, word96 serves as a mask for
        // many words, among them word164, word158, word124, word18, word64, word111 and word86.
        state.word96 = (state.word96 ^ state.word33);
        state.word164 = (state.word164 & (~state.word96));
        state.word164 = (state.word137 ^ state.word164);
        // word137 = word96 & ~word41. It seeds word139 and word13, and is then replaced by word41
        // | word96 for the group built with word57 and word3.
        state.word137 = (state.word96 & (~state.word41));
        state.word139 = (state.word57 & state.word137);
        state.word137 = (state.word137 ^ state.word57);
        state.word13 = (state.word137 ^ state.word13);
        state.word158 = (state.word158 | state.word96);
        state.word137 = (state.word41 | state.word96);
        // Together with the OR above, this gives word126 = word57 & ~(word41 | word96): a bit
        // survives only where word57 is 1 and both word41 and word96 are 0.
        state.word126 = (state.word57 & (~state.word137));
        state.word126 = (state.word96 ^ state.word126);
        state.word126 = (state.word126 & state.word3);
        state.word163 = (state.word57 & state.word137);
        state.word147 = (state.word57 & (~state.word137));
        state.word153 = (state.word3 & (~state.word147));
        // word128 is read here before it is reassigned on the next line, so word153 is built from
        // word128's value at call entry.
        state.word153 = (state.word128 ^ state.word153);
        // word128 becomes word41 & ~word96: word137 is word41 | word96, and clearing word96's bits
        // leaves what word41 adds.
        state.word128 = (state.word137 & (~state.word96));
        state.word144 = (state.word137 ^ state.word57);
        state.word74 = (state.word3 | state.word144);
        state.word131 = (state.word137 ^ state.word131);
        state.word126 = (state.word131 ^ state.word126);
        // word131 absorbed the OR value on the previous steps and is now reused as word96 &
        // word41. word138 then becomes word96 & ~word41, the value word137 held before it was
        // replaced by the OR.
        state.word131 = (state.word96 & state.word41);
        state.word99 = (state.word3 | state.word131);
        state.word100 = (state.word131 ^ state.word57);
        state.word100 = (state.word100 ^ state.word3);
        state.word138 = (state.word96 & (~state.word131));
        state.word139 = (state.word138 ^ state.word139);
        state.word72 = (state.word138 ^ state.word72);
        state.word72 = (state.word3 | state.word72);
        state.word72 = (state.word57 ^ state.word72);
        state.word150 = (state.word138 ^ state.word150);
        state.word138 = (state.word3 & (~state.word150));
        // word106 = word41 ^ word96 is the last combination of this pair. Each of its uses below
        // is masked with word57 and word3 in a different way.
        state.word106 = (state.word41 ^ state.word96);
        state.word163 = (state.word106 ^ state.word163);
        state.word163 = (state.word3 | state.word163);
        state.word155 = (state.word57 & state.word106);
        state.word155 = (state.word131 ^ state.word155);
        state.word155 = (state.word155 & (~state.word3));
        state.word155 = (state.word150 ^ state.word155);
        state.word150 = (state.word57 & state.word106);
        state.word150 = (state.word128 ^ state.word150);
        state.word150 = (state.word3 & (~state.word150));
        state.word106 = (state.word57 & (~state.word106));
        state.word106 = (state.word137 ^ state.word106);
        state.word106 = (state.word3 | state.word106);
        state.word106 = (state.word147 ^ state.word106);
        // word79 absorbs word96 and is XORed into both word163 and word127, so both carry word96's
        // influence.
        state.word79 = (state.word96 ^ state.word79);
        state.word163 = (state.word79 ^ state.word163);
        state.word127 = (state.word79 ^ state.word127);
        state.word124 = (state.word96 | state.word124);
        state.word124 = (state.word66 ^ state.word124);
        state.word66 = (state.word3 & (~state.word96));
        state.word66 = (state.word139 ^ state.word66);
        // word18, word64 and word111 are each cleared where word96 is 1 and then XORed with
        // another word of the word9 block. This is how word96 gates the results of that block.
        state.word18 = (state.word18 & (~state.word96));
        state.word18 = (state.word97 ^ state.word18);
        state.word64 = (state.word64 & (~state.word96));
        state.word64 = (state.word151 ^ state.word64);
        // This pair gives word151 = word57 | word96: (word57 & ~word96) ^ word96 sets a bit when
        // either input is 1.
        state.word151 = (state.word57 & (~state.word96));
        state.word151 = (state.word96 ^ state.word151);
        state.word150 = (state.word151 ^ state.word150);
        state.word151 = (state.word3 | state.word151);
        state.word111 = (state.word111 & (~state.word96));
        state.word111 = (state.word116 ^ state.word111);
        state.word86 = (state.word96 | state.word86);
        state.word86 = (state.word143 ^ state.word86);
        // word75 is read with its value at call entry and then rebuilt from word108. word59 and
        // word143 mix word108 and word160 into a chain that ends in word59 = word6 | (...).
        state.word143 = (state.word75 & (~state.word30));
        state.word143 = (state.word59 ^ state.word143);
        state.word59 = (state.word143 & state.word38);
        state.word71 = (state.word143 ^ state.word71);
        state.word143 = (state.word108 & (~state.word30));
        state.word143 = (state.word160 ^ state.word143);
        state.word59 = (state.word143 ^ state.word59);
        state.word59 = (state.word6 | state.word59);
        state.word75 = (state.word75 & (~state.word30));
        state.word75 = (state.word108 ^ state.word75);
        state.word75 = (state.word75 & state.word38);
        // word160 is reused: its entry value was read by word69 and word143 above, and from here
        // it holds word30 ^ word62.
        state.word160 = (state.word30 ^ state.word62);
        state.word162 = (state.word160 ^ state.word162);
        state.word141 = (state.word162 ^ state.word141);
        state.word87 = (state.word160 ^ state.word87);
        state.word114 = (state.word87 ^ state.word114);
        state.word114 = (state.word46 & (~state.word114));
        state.word114 = (state.word67 ^ state.word114);
        // word11 takes this chain's result by XOR. word114 is freed and immediately rebuilt from
        // word30 | word60 and word92.
        state.word11 = (state.word114 ^ state.word11);
        state.word114 = (state.word30 | state.word60);
        state.word114 = (state.word92 ^ state.word114);
        state.word69 = (state.word114 ^ state.word69);
        state.word75 = (state.word114 ^ state.word75);
        state.word59 = (state.word75 ^ state.word59);
        // word22 is read with its value at call entry; it is assigned much further down. word75 is
        // built and then narrowed to word14 & ~(...).
        state.word75 = (state.word30 | state.word60);
        state.word75 = (state.word22 ^ state.word75);
        state.word75 = (state.word75 & (~state.word38));
        state.word75 = (state.word6 | state.word75);
        state.word75 = (state.word69 ^ state.word75);
        state.word75 = (state.word14 & (~state.word75));
        state.word69 = (state.word30 | state.word108);
        state.word69 = (state.word38 & state.word69);
        state.word69 = (state.word143 ^ state.word69);
        state.word94 = (state.word69 ^ state.word94);
        state.word78 = (state.word94 ^ state.word78);
        // word29 absorbs the chain that ends in word78. Only then is word78 reused to hold word45
        // ^ word29, so this order must be kept.
        state.word29 = (state.word78 ^ state.word29);
        state.word78 = (state.word45 ^ state.word29);
        // word95 becomes word73 ^ (word29 | word95) and is then split by word121 into two disjoint
        // parts: word73 keeps the bits where word121 is 0, and word95 keeps the word121 bits where
        // the combined value is 0.
        state.word95 = (state.word29 | state.word95);
        state.word95 = (state.word73 ^ state.word95);
        state.word73 = (state.word95 & (~state.word121));
        state.word95 = (state.word121 & (~state.word95));
        state.word113 = (state.word113 & (~state.word29));
        state.word113 = (state.word110 ^ state.word113);
        state.word73 = (state.word113 ^ state.word73);
        // word34 changes here, after all its uses as a mask at the start of the method. The first
        // steps of the next call will see this new value.
        state.word34 = (state.word73 ^ state.word34);
        state.word95 = (state.word113 ^ state.word95);
        state.word149 = (state.word95 ^ state.word149);
        // The same split by word121 as above, applied to word145 after it is combined with word85.
        state.word145 = (state.word145 & (~state.word29));
        state.word145 = (state.word85 ^ state.word145);
        state.word85 = (state.word145 & (~state.word121));
        state.word145 = (state.word121 & (~state.word145));
        // word113 and word73 receive the same value, word45 & ~word29 & ~word37, because each is
        // extended separately further down.
        state.word95 = (state.word45 & (~state.word29));
        state.word113 = (state.word95 & (~state.word37));
        state.word73 = (state.word95 & (~state.word37));
        state.word110 = (state.word45 & state.word29);
        state.word94 = (state.word29 & (~state.word110));
        state.word69 = (state.word37 | state.word94);
        // word143 becomes word45 & ~word29: OR-ing word29 in and then clearing word29's bits
        // leaves only what word45 contributes.
        state.word143 = (state.word29 | state.word45);
        state.word143 = (state.word143 & (~state.word29));
        state.word107 = (state.word29 | state.word107);
        state.word107 = (state.word120 ^ state.word107);
        state.word85 = (state.word107 ^ state.word85);
        // word62 changes here. Every read of word62 above saw its value at call entry.
        state.word62 = (state.word85 ^ state.word62);
        state.word145 = (state.word107 ^ state.word145);
        state.word52 = (state.word145 ^ state.word52);
        state.word145 = (state.word29 & (~state.word45));
        state.word122 = (state.word30 ^ state.word122);
        state.word68 = (state.word122 ^ state.word68);
        state.word68 = (state.word68 & (~state.word38));
        state.word68 = (state.word152 ^ state.word68);
        state.word68 = (state.word46 & state.word68);
        state.word68 = (state.word141 ^ state.word68);
        // word61 is completed here and, together with word15, word31, word23 and word7, drives the
        // next block. word41 and word142 are untouched in this block.
        state.word61 = (state.word68 ^ state.word61);
        state.word68 = (state.word31 | state.word61);
        state.word141 = (state.word15 & (~state.word61));
        state.word152 = (state.word15 & (~state.word61));
        state.word122 = (state.word15 & state.word61);
        state.word122 = (state.word31 & (~state.word122));
        state.word133 = (state.word61 ^ state.word133);
        // word107 = word61 & ~word23, so word120 = word61 & ~word107 reduces to word61 & word23,
        // the same value word67 receives a few lines later.
        state.word107 = (state.word61 & (~state.word23));
        state.word85 = (state.word15 & state.word107);
        state.word120 = (state.word61 & (~state.word107));
        state.word114 = (state.word31 & (~state.word120));
        state.word92 = (state.word15 & (~state.word107));
        state.word92 = (state.word107 ^ state.word92);
        state.word67 = (state.word61 & state.word23);
        state.word87 = (state.word67 ^ state.word15);
        state.word68 = (state.word87 ^ state.word68);
        state.word87 = (state.word87 & state.word31);
        state.word160 = (state.word15 & state.word61);
        state.word162 = (state.word15 & (~state.word61));
        state.word162 = (state.word162 & state.word31);
        state.word162 = (state.word140 ^ state.word162);
        state.word162 = (state.word7 & (~state.word162));
        state.word140 = (state.word15 & (~state.word61));
        state.word140 = (state.word107 ^ state.word140);
        state.word107 = (state.word15 & state.word61);
        state.word107 = (state.word67 ^ state.word107);
        state.word116 = (state.word107 & state.word31);
        // This pair gives word97 = word107 & word31, the same bits word116 just received: (word107
        // & ~word31) ^ word107 keeps only the word107 bits where word31 is 1.
        state.word97 = (state.word107 & (~state.word31));
        state.word97 = (state.word107 ^ state.word97);
        state.word97 = (state.word7 & state.word97);
        state.word97 = (state.word39 | state.word97);
        // word107 is reused as word15 & word61 and then extended with word133 and word31,
        // independently of its earlier roles.
        state.word107 = (state.word15 & state.word61);
        state.word139 = (state.word15 & (~state.word61));
        state.word139 = (state.word67 ^ state.word139);
        state.word139 = (state.word139 & state.word31);
        state.word139 = (state.word133 ^ state.word139);
        state.word139 = (state.word7 & state.word139);
        state.word133 = (state.word23 ^ state.word61);
        state.word107 = (state.word133 ^ state.word107);
        state.word107 = (state.word107 & (~state.word31));
        state.word107 = (state.word140 ^ state.word107);
        state.word67 = (state.word15 & (~state.word133));
        state.word67 = (state.word67 & state.word31);
        state.word141 = (state.word133 ^ state.word141);
        state.word116 = (state.word141 ^ state.word116);
        state.word116 = (state.word7 & state.word116);
        state.word116 = (state.word68 ^ state.word116);
        state.word87 = (state.word133 ^ state.word87);
        state.word136 = (state.word87 ^ state.word136);
        // word110 holds word45 & word29 from above, so word87 keeps the word61 bits that are not
        // set in both of those.
        state.word87 = (state.word61 & (~state.word110));
        state.word133 = (state.word23 & (~state.word61));
        state.word68 = (state.word31 & (~state.word133));
        state.word68 = (state.word140 ^ state.word68);
        state.word68 = (state.word7 & state.word68);
        state.word152 = (state.word133 ^ state.word152);
        state.word140 = (state.word31 & (~state.word152));
        state.word140 = (state.word120 ^ state.word140);
        state.word68 = (state.word140 ^ state.word68);
        state.word68 = (state.word68 & (~state.word39));
        state.word68 = (state.word116 ^ state.word68);
        // word50 absorbs the result of the word61 block. It is reused below as a mask together
        // with word26 and word4.
        state.word50 = (state.word68 ^ state.word50);
        state.word152 = (state.word31 & (~state.word152));
        state.word152 = (state.word92 ^ state.word152);
        state.word162 = (state.word152 ^ state.word162);
        // word122 collects word152, word160, word7, word114 and word39 and finally XORs with
        // word28, which this method never assigns.
        state.word152 = (state.word133 | state.word61);
        state.word160 = (state.word152 ^ state.word160);
        state.word122 = (state.word160 ^ state.word122);
        state.word122 = (state.word7 & state.word122);
        state.word122 = (state.word114 ^ state.word122);
        state.word122 = (state.word122 | state.word39);
        state.word122 = (state.word136 ^ state.word122);
        state.word122 = (state.word122 ^ state.word28);
        state.word85 = (state.word152 ^ state.word85);
        state.word67 = (state.word85 ^ state.word67);
        state.word139 = (state.word67 ^ state.word139);
        state.word139 = (state.word139 & (~state.word39));
        state.word139 = (state.word162 ^ state.word139);
        // word54 changes here. Every read of word54 above saw its value at call entry.
        state.word54 = (state.word139 ^ state.word54);
        // This pair gives word139 = word133 & ~word15: the product with word15, XORed with
        // word133, leaves the word133 bits where word15 is 0.
        state.word139 = (state.word15 & state.word133);
        state.word139 = (state.word133 ^ state.word139);
        state.word139 = (state.word7 & (~state.word139));
        state.word139 = (state.word107 ^ state.word139);
        state.word97 = (state.word139 ^ state.word97);
        state.word32 = (state.word97 ^ state.word32);
        // word108 is read with its value at call entry and then overwritten. Its earlier reads
        // near the top also saw the entry value.
        state.word108 = (state.word108 & (~state.word30));
        state.word108 = (state.word60 ^ state.word108);
        state.word108 = (state.word108 & state.word38);
        state.word108 = (state.word6 | state.word108);
        state.word108 = (state.word71 ^ state.word108);
        state.word75 = (state.word108 ^ state.word75);
        // word55 is completed and used at once to mask word48 and word91. word48 keeps its bits
        // only where word55 is 0, and word91 is replaced by word55 & ~word91.
        state.word55 = (state.word75 ^ state.word55);
        state.word48 = (state.word48 & (~state.word55));
        state.word91 = (state.word55 & (~state.word91));
        state.word75 = (state.word30 | state.word60);
        state.word75 = (state.word38 & (~state.word75));
        state.word65 = (state.word75 ^ state.word65);
        state.word65 = (state.word14 & state.word65);
        state.word65 = (state.word59 ^ state.word65);
        // word51 is completed and XORed into word142. The block that follows combines word51 with
        // word5, word27 and word121.
        state.word51 = (state.word65 ^ state.word51);
        state.word142 = (state.word51 ^ state.word142);
        // word65 = word5 | word51. word59 widens it by word27 and then by word121, while word65
        // keeps only the word27 widening.
        state.word65 = (state.word5 | state.word51);
        state.word59 = (state.word27 | state.word65);
        state.word59 = (state.word121 | state.word59);
        state.word65 = (state.word27 | state.word65);
        // word75 = word51 & ~word5, so word139 = word51 & ~word75 reduces to word51 & word5, the
        // value word162 also receives further down.
        state.word75 = (state.word51 & (~state.word5));
        state.word108 = (state.word75 & (~state.word27));
        state.word71 = (state.word75 & (~state.word121));
        state.word97 = (state.word75 ^ state.word27);
        state.word97 = (state.word97 ^ state.word121);
        state.word139 = (state.word51 & (~state.word75));
        state.word107 = (state.word121 | state.word139);
        state.word107 = (state.word51 ^ state.word107);
        state.word133 = (state.word139 ^ state.word27);
        state.word133 = (state.word133 & (~state.word121));
        state.word133 = (state.word157 ^ state.word133);
        state.word65 = (state.word139 ^ state.word65);
        state.word65 = (state.word65 & (~state.word121));
        state.word65 = (state.word51 ^ state.word65);
        state.word139 = (state.word75 & (~state.word27));
        state.word157 = (state.word27 | state.word75);
        state.word76 = (state.word157 ^ state.word76);
        state.word157 = (state.word51 & (~state.word27));
        state.word162 = (state.word51 & state.word5);
        state.word67 = (state.word5 ^ state.word51);
        state.word85 = (state.word67 & (~state.word27));
        state.word85 = (state.word162 ^ state.word85);
        state.word161 = (state.word85 ^ state.word161);
        state.word85 = (state.word67 & (~state.word27));
        state.word85 = (state.word75 ^ state.word85);
        state.word157 = (state.word67 ^ state.word157);
        state.word157 = (state.word121 | state.word157);
        // word75 is reused as word5 & ~word51. Because of this, word162 = word75 | word51 gives
        // word5 | word51.
        state.word75 = (state.word5 & (~state.word51));
        state.word162 = (state.word27 | state.word75);
        state.word162 = (state.word67 ^ state.word162);
        state.word157 = (state.word162 ^ state.word157);
        state.word162 = (state.word27 | state.word75);
        state.word162 = (state.word5 ^ state.word162);
        state.word152 = (state.word121 | state.word162);
        state.word71 = (state.word162 ^ state.word71);
        state.word162 = (state.word75 | state.word51);
        // word162 & ~word27 is recomputed three times because word136 is overwritten between uses.
        // Each copy feeds a different word: word130 and word59, then word152, then word136 itself.
        state.word136 = (state.word162 & (~state.word27));
        state.word130 = (state.word136 ^ state.word130);
        state.word59 = (state.word136 ^ state.word59);
        state.word136 = (state.word162 & (~state.word27));
        state.word136 = (state.word51 ^ state.word136);
        state.word152 = (state.word136 ^ state.word152);
        state.word136 = (state.word162 & (~state.word27));
        state.word136 = (state.word67 ^ state.word136);
        state.word136 = (state.word121 | state.word136);
        state.word139 = (state.word162 ^ state.word139);
        state.word136 = (state.word139 ^ state.word136);
        state.word139 = (state.word75 & (~state.word27));
        state.word139 = (state.word67 ^ state.word139);
        state.word139 = (state.word121 | state.word139);
        state.word139 = (state.word142 ^ state.word139);
        state.word108 = (state.word75 ^ state.word108);
        state.word108 = (state.word108 ^ state.word121);
        // A separate chain starts here. It reads word17, word1, word25, word33, word80, word63 and
        // word103 with their values at call entry, since none of them is assigned earlier in this
        // method.
        state.word1 = (state.word17 & (~state.word1));
        state.word25 = (state.word1 & (~state.word25));
        state.word25 = (state.word33 & (~state.word25));
        state.word80 = (state.word25 ^ state.word80);
        state.word80 = (state.word80 | state.word63);
        state.word80 = (state.word103 ^ state.word80);
        state.word12 = (state.word80 ^ state.word12);
        // word80 = word12 & ~word101 & ~word36: a bit survives only where word12 is 1 and both
        // masks are 0.
        state.word80 = (state.word12 & (~state.word101));
        state.word80 = (state.word80 & (~state.word36));
        state.word103 = (state.word12 & state.word4);
        state.word103 = (state.word20 ^ state.word103);
        state.word25 = (state.word4 ^ state.word12);
        // This pair gives word33 = word12 | word112: (word12 & ~word112) ^ word112 sets a bit when
        // either input is 1.
        state.word33 = (state.word12 & (~state.word112));
        state.word33 = (state.word112 ^ state.word33);
        state.word33 = (state.word33 | state.word36);
        state.word1 = (state.word12 & state.word4);
        state.word1 = (state.word70 ^ state.word1);
        state.word70 = (state.word12 & (~state.word146));
        state.word70 = (state.word112 ^ state.word70);
        state.word17 = (state.word70 | state.word36);
        state.word17 = (state.word25 ^ state.word17);
        state.word70 = (state.word70 | state.word36);
        state.word70 = (state.word1 ^ state.word70);
        state.word70 = (state.word28 | state.word70);
        state.word1 = (state.word12 & (~state.word20));
        state.word1 = (state.word98 ^ state.word1);
        state.word33 = (state.word1 ^ state.word33);
        state.word104 = (state.word12 & state.word104);
        state.word104 = (state.word36 | state.word104);
        state.word1 = (state.word12 & (~state.word4));
        state.word1 = (state.word146 ^ state.word1);
        state.word104 = (state.word1 ^ state.word104);
        state.word70 = (state.word104 ^ state.word70);
        // word129 is read with its value at call entry and replaced. It is later masked by word36
        // and word28 and XORed with word17.
        state.word129 = (state.word12 & (~state.word129));
        state.word129 = (state.word101 ^ state.word129);
        state.word80 = (state.word129 ^ state.word80);
        state.word129 = (state.word12 & (~state.word146));
        state.word129 = (state.word129 & (~state.word36));
        state.word129 = (state.word103 ^ state.word129);
        state.word129 = (state.word129 & (~state.word28));
        state.word129 = (state.word17 ^ state.word129);
        state.word146 = (state.word12 & state.word146);
        state.word146 = (state.word112 ^ state.word146);
        state.word77 = (state.word146 ^ state.word77);
        state.word77 = (state.word28 | state.word77);
        state.word77 = (state.word33 ^ state.word77);
        // word58 is read with its value at call entry; it is not assigned until much later. word63
        // then absorbs this chain, and the new word63 drives the next block.
        state.word33 = (state.word58 & (~state.word77));
        state.word33 = (state.word70 ^ state.word33);
        state.word63 = (state.word33 ^ state.word63);
        state.word33 = (state.word31 & (~state.word63));
        state.word112 = (state.word39 & (~state.word33));
        state.word17 = (state.word33 ^ state.word39);
        state.word17 = (state.word17 & (~state.word55));
        state.word103 = (state.word39 & state.word33);
        state.word103 = (state.word103 & (~state.word55));
        state.word103 = (state.word33 ^ state.word103);
        // word101 = word31 & ~word33, and the next pair gives word104 = word39 | word101, because
        // (word39 & ~word101) ^ word101 sets a bit when either is 1.
        state.word101 = (state.word31 & (~state.word33));
        state.word104 = (state.word39 & (~state.word101));
        state.word104 = (state.word101 ^ state.word104);
        state.word101 = (state.word39 & (~state.word101));
        state.word101 = (state.word55 | state.word101);
        state.word1 = (state.word39 & (~state.word33));
        // word98 = word63 ^ word31. Its products with word39 feed word25 and word142 before word98
        // is masked and rebuilt several times.
        state.word98 = (state.word63 ^ state.word31);
        state.word25 = (state.word39 & state.word98);
        state.word25 = (state.word33 ^ state.word25);
        state.word142 = (state.word39 & state.word98);
        state.word67 = (state.word98 ^ state.word39);
        state.word67 = (state.word67 & (~state.word55));
        state.word112 = (state.word98 ^ state.word112);
        state.word101 = (state.word112 ^ state.word101);
        state.word98 = (state.word39 & (~state.word98));
        state.word98 = (state.word33 ^ state.word98);
        state.word48 = (state.word98 ^ state.word48);
        state.word48 = (state.word47 & (~state.word48));
        state.word98 = (state.word63 & state.word31);
        state.word98 = (state.word39 & state.word98);
        state.word98 = (state.word31 ^ state.word98);
        state.word98 = (state.word55 | state.word98);
        state.word33 = (state.word39 & (~state.word63));
        state.word98 = (state.word33 ^ state.word98);
        // word12 changes here after its uses in the chain above. word124 absorbs word64 masked by
        // word63 first.
        state.word124 = (state.word63 & (~state.word124));
        state.word124 = (state.word64 ^ state.word124);
        state.word12 = (state.word124 ^ state.word12);
        state.word164 = (state.word164 & (~state.word63));
        state.word164 = (state.word86 ^ state.word164);
        // word30 changes again. Every read since its update near the top saw that earlier value,
        // and the reads from here on see this one.
        state.word30 = (state.word164 ^ state.word30);
        state.word164 = (state.word63 | state.word31);
        state.word118 = (state.word164 ^ state.word118);
        state.word124 = (state.word55 & (~state.word118));
        state.word124 = (state.word104 ^ state.word124);
        state.word124 = (state.word47 & (~state.word124));
        state.word118 = (state.word55 | state.word118);
        state.word64 = (state.word55 & (~state.word164));
        state.word64 = (state.word112 ^ state.word64);
        state.word64 = (state.word47 & state.word64);
        state.word112 = (state.word39 & state.word63);
        state.word111 = (state.word63 & (~state.word111));
        state.word111 = (state.word86 ^ state.word111);
        // word26 is completed and paired with word34. word114 = word26 | (word34 & ~word26) is
        // word26 | word34, the same value word92 receives.
        state.word26 = (state.word111 ^ state.word26);
        state.word111 = (state.word50 & state.word26);
        state.word86 = (state.word34 ^ state.word26);
        state.word33 = (state.word34 & state.word26);
        state.word162 = (state.word34 & (~state.word26));
        state.word114 = (state.word26 | state.word162);
        state.word160 = (state.word26 & (~state.word34));
        state.word92 = (state.word26 | state.word34);
        // This pair gives word68 = word39 | word63: (word39 & ~word63) ^ word63 sets a bit when
        // either is 1.
        state.word68 = (state.word39 & (~state.word63));
        state.word68 = (state.word63 ^ state.word68);
        state.word116 = (state.word68 & (~state.word55));
        state.word158 = (state.word63 & state.word158);
        state.word158 = (state.word18 ^ state.word158);
        state.word40 = (state.word158 ^ state.word40);
        // word123 absorbs word63 and feeds word91 and word67. Masked by word47, word67 then
        // absorbs word91 again.
        state.word123 = (state.word63 ^ state.word123);
        state.word91 = (state.word123 ^ state.word91);
        state.word67 = (state.word123 ^ state.word67);
        state.word67 = (state.word47 & state.word67);
        state.word67 = (state.word91 ^ state.word67);
        // word91 = word63 & ~word31 is reused several times below: in word142, word125, word112
        // and word1, and then widened to word31 | word91.
        state.word91 = (state.word63 & (~state.word31));
        state.word142 = (state.word91 ^ state.word142);
        state.word17 = (state.word142 ^ state.word17);
        state.word48 = (state.word17 ^ state.word48);
        state.word125 = (state.word91 ^ state.word125);
        state.word125 = (state.word125 & (~state.word55));
        state.word125 = (state.word25 ^ state.word125);
        state.word125 = (state.word47 & state.word125);
        state.word125 = (state.word103 ^ state.word125);
        state.word125 = (state.word89 | state.word125);
        state.word112 = (state.word91 ^ state.word112);
        state.word112 = (state.word47 & (~state.word112));
        state.word112 = (state.word101 ^ state.word112);
        state.word125 = (state.word112 ^ state.word125);
        state.word8 = (state.word125 ^ state.word8);
        // This pair gives word125 = word91 & ~word39: the product with word39, XORed with word91,
        // leaves the word91 bits where word39 is 0.
        state.word125 = (state.word39 & state.word91);
        state.word125 = (state.word91 ^ state.word125);
        state.word125 = (state.word125 & (~state.word55));
        state.word125 = (state.word164 ^ state.word125);
        state.word124 = (state.word125 ^ state.word124);
        state.word124 = (state.word124 & (~state.word89));
        state.word124 = (state.word48 ^ state.word124);
        // word58 is still at its entry value here. The value XORed into word124 is fixed for this
        // call.
        state.word124 = (state.word124 ^ state.word58);
        state.word1 = (state.word91 ^ state.word1);
        state.word116 = (state.word1 ^ state.word116);
        state.word64 = (state.word116 ^ state.word64);
        state.word91 = (state.word31 | state.word91);
        state.word116 = (state.word91 ^ state.word39);
        state.word116 = (state.word116 & (~state.word55));
        state.word116 = (state.word68 ^ state.word116);
        state.word116 = (state.word47 & (~state.word116));
        state.word116 = (state.word98 ^ state.word116);
        state.word116 = (state.word89 | state.word116);
        state.word116 = (state.word67 ^ state.word116);
        // word60 is completed. word116 = (word30 | word60) ^ word60 reduces to word30 & ~word60,
        // and word67, word68 and word48 each get their own copy of word60 & ~word30.
        state.word60 = (state.word116 ^ state.word60);
        state.word116 = (state.word30 | state.word60);
        state.word116 = (state.word60 ^ state.word116);
        state.word67 = (state.word60 & (~state.word30));
        state.word98 = (state.word60 & (~state.word122));
        state.word68 = (state.word60 & (~state.word30));
        state.word1 = (state.word30 | state.word60);
        state.word48 = (state.word60 & (~state.word30));
        state.word91 = (state.word39 & state.word91);
        state.word91 = (state.word164 ^ state.word91);
        state.word118 = (state.word91 ^ state.word118);
        state.word118 = (state.word47 & state.word118);
        state.word91 = (state.word55 | state.word91);
        state.word91 = (state.word104 ^ state.word91);
        state.word118 = (state.word91 ^ state.word118);
        state.word118 = (state.word118 & (~state.word89));
        state.word118 = (state.word64 ^ state.word118);
        // word10 changes here. Its only earlier read, near the top, saw the entry value.
        state.word10 = (state.word118 ^ state.word10);
        state.word77 = (state.word77 & (~state.word58));
        state.word77 = (state.word70 ^ state.word77);
        // word53 is completed and drives a block with word29, word45, word37, word61 and word7.
        // word110 and word145 are read as they were set above.
        state.word53 = (state.word77 ^ state.word53);
        state.word77 = (state.word29 ^ state.word53);
        state.word77 = (state.word77 & (~state.word37));
        state.word70 = (state.word53 & state.word110);
        state.word70 = (state.word70 & (~state.word37));
        state.word118 = (state.word53 & state.word145);
        state.word118 = (state.word78 ^ state.word118);
        state.word118 = (state.word118 & (~state.word37));
        state.word64 = (state.word53 & state.word78);
        state.word64 = (state.word78 ^ state.word64);
        state.word91 = (state.word53 & (~state.word29));
        state.word91 = (state.word91 & state.word37);
        state.word104 = (state.word53 & (~state.word45));
        state.word113 = (state.word104 ^ state.word113);
        state.word113 = (state.word61 & state.word113);
        state.word104 = (state.word53 & (~state.word45));
        state.word104 = (state.word94 ^ state.word104);
        state.word118 = (state.word104 ^ state.word118);
        state.word113 = (state.word118 ^ state.word113);
        state.word113 = (state.word113 | state.word7);
        state.word118 = (state.word95 ^ state.word53);
        state.word118 = (state.word118 ^ state.word37);
        // This pair gives word104 = word29 | word53: word53 & ~word29, XORed with word29, sets a
        // bit when either is 1.
        state.word104 = (state.word53 & (~state.word29));
        state.word104 = (state.word29 ^ state.word104);
        state.word164 = (state.word104 & (~state.word37));
        state.word164 = (state.word78 ^ state.word164);
        state.word104 = (state.word37 | state.word104);
        state.word104 = (state.word53 ^ state.word104);
        state.word104 = (state.word61 & state.word104);
        state.word104 = (state.word164 ^ state.word104);
        state.word113 = (state.word104 ^ state.word113);
        // word2 is completed. word113 and word104 get the same value, word2 & ~word149, and
        // word125 = (word2 & ~word149) ^ word2 reduces to word2 & word149.
        state.word2 = (state.word113 ^ state.word2);
        state.word113 = (state.word2 & (~state.word149));
        state.word104 = (state.word2 & (~state.word149));
        state.word164 = (state.word162 & state.word2);
        state.word164 = (state.word10 | state.word164);
        state.word125 = (state.word2 & (~state.word149));
        state.word125 = (state.word2 ^ state.word125);
        state.word112 = (state.word86 & (~state.word2));
        state.word101 = (state.word2 & (~state.word160));
        state.word101 = (state.word101 & (~state.word10));
        state.word103 = (state.word53 & (~state.word29));
        state.word103 = (state.word110 ^ state.word103);
        state.word73 = (state.word103 ^ state.word73);
        state.word73 = (state.word61 & state.word73);
        state.word103 = (state.word53 & state.word110);
        state.word103 = (state.word78 ^ state.word103);
        state.word25 = (state.word53 & state.word45);
        state.word91 = (state.word25 ^ state.word91);
        state.word91 = (state.word61 & state.word91);
        state.word91 = (state.word70 ^ state.word91);
        state.word91 = (state.word7 | state.word91);
        state.word25 = (state.word37 | state.word25);
        state.word25 = (state.word64 ^ state.word25);
        state.word73 = (state.word25 ^ state.word73);
        state.word95 = (state.word53 & state.word95);
        state.word95 = (state.word29 ^ state.word95);
        state.word69 = (state.word95 ^ state.word69);
        state.word69 = (state.word61 & (~state.word69));
        state.word145 = (state.word145 ^ state.word53);
        state.word95 = (state.word53 & (~state.word110));
        state.word95 = (state.word143 ^ state.word95);
        state.word95 = (state.word37 & (~state.word95));
        state.word95 = (state.word103 ^ state.word95);
        state.word87 = (state.word95 ^ state.word87);
        state.word91 = (state.word87 ^ state.word91);
        // word4 is completed and combined with word26 and word50. word143 = word4 & ~word26, so
        // word25 = word4 & ~word143 is word4 & word26.
        state.word4 = (state.word91 ^ state.word4);
        state.word91 = (state.word12 & state.word4);
        state.word87 = (state.word4 & state.word26);
        state.word95 = (state.word50 & state.word87);
        state.word111 = (state.word87 ^ state.word111);
        state.word143 = (state.word4 & (~state.word26));
        state.word25 = (state.word4 & (~state.word143));
        state.word64 = (state.word50 & (~state.word25));
        state.word70 = (state.word50 & (~state.word143));
        // The same product, word50 & word143, is stored into word17, word142, word123 and word158,
        // because each is extended separately before word143 is reassigned.
        state.word17 = (state.word50 & state.word143);
        state.word142 = (state.word50 & state.word143);
        state.word123 = (state.word50 & state.word143);
        state.word123 = (state.word26 ^ state.word123);
        state.word95 = (state.word143 ^ state.word95);
        state.word158 = (state.word50 & state.word143);
        state.word143 = (state.word50 & (~state.word143));
        state.word143 = (state.word26 ^ state.word143);
        // This pair gives word18 = word50 | word4: (word50 & ~word4) ^ word4 sets a bit when
        // either is 1.
        state.word18 = (state.word50 & (~state.word4));
        state.word18 = (state.word4 ^ state.word18);
        state.word140 = (state.word26 ^ state.word4);
        state.word70 = (state.word140 ^ state.word70);
        state.word120 = (state.word50 & (~state.word140));
        state.word120 = (state.word87 ^ state.word120);
        state.word87 = (state.word50 & state.word140);
        state.word87 = (state.word25 ^ state.word87);
        state.word25 = (state.word26 | state.word4);
        state.word158 = (state.word25 ^ state.word158);
        state.word64 = (state.word25 ^ state.word64);
        state.word141 = (state.word50 & (~state.word4));
        state.word141 = (state.word140 ^ state.word141);
        state.word79 = (state.word50 & (~state.word4));
        state.word79 = (state.word25 ^ state.word79);
        // word25 is reused as word26 & ~word4, so word137 = word25 | word4 reduces to word26 |
        // word4.
        state.word25 = (state.word26 & (~state.word4));
        state.word147 = (state.word50 & state.word25);
        state.word142 = (state.word25 ^ state.word142);
        state.word137 = (state.word25 | state.word4);
        state.word128 = (state.word50 & state.word137);
        state.word128 = (state.word140 ^ state.word128);
        state.word131 = (state.word50 & state.word137);
        state.word131 = (state.word26 ^ state.word131);
        state.word154 = (state.word53 & (~state.word94));
        state.word154 = (state.word78 ^ state.word154);
        state.word154 = (state.word37 | state.word154);
        state.word154 = (state.word103 ^ state.word154);
        state.word69 = (state.word154 ^ state.word69);
        state.word69 = (state.word69 & (~state.word7));
        state.word69 = (state.word73 ^ state.word69);
        // word16 is completed. word69 = (word16 & ~word32) ^ word32 is word16 | word32. word73,
        // word154 and word103 hold the AND-NOT, XOR and AND of the same pair.
        state.word16 = (state.word69 ^ state.word16);
        state.word69 = (state.word16 & (~state.word32));
        state.word69 = (state.word32 ^ state.word69);
        state.word73 = (state.word16 & (~state.word32));
        state.word154 = (state.word32 ^ state.word16);
        state.word103 = (state.word16 & state.word32);
        state.word94 = (state.word53 & (~state.word94));
        state.word94 = (state.word110 ^ state.word94);
        state.word77 = (state.word94 ^ state.word77);
        state.word94 = (state.word61 & (~state.word77));
        state.word94 = (state.word118 ^ state.word94);
        state.word77 = (state.word61 & state.word77);
        state.word118 = (state.word45 ^ state.word53);
        state.word118 = (state.word118 & (~state.word37));
        state.word118 = (state.word145 ^ state.word118);
        state.word77 = (state.word118 ^ state.word77);
        state.word77 = (state.word77 & (~state.word7));
        state.word77 = (state.word94 ^ state.word77);
        // word22 is completed, and word60, word30 and word22 then give the set of combinations
        // stored in word48, word94, word145, word110, word78, word132, word68, word81, word102 and
        // word56.
        state.word22 = (state.word77 ^ state.word22);
        state.word77 = (state.word60 | state.word22);
        state.word48 = (state.word77 ^ state.word48);
        state.word94 = (state.word77 & (~state.word60));
        state.word94 = (state.word30 | state.word94);
        state.word118 = (state.word22 & state.word60);
        state.word145 = (state.word30 | state.word118);
        state.word145 = (state.word77 ^ state.word145);
        state.word110 = (state.word30 | state.word118);
        state.word78 = (state.word60 & (~state.word118));
        state.word132 = (state.word78 ^ state.word30);
        state.word68 = (state.word22 ^ state.word68);
        state.word82 = (state.word22 ^ state.word60);
        state.word81 = (state.word30 | state.word82);
        state.word81 = (state.word118 ^ state.word81);
        state.word102 = (state.word82 & (~state.word30));
        state.word102 = (state.word77 ^ state.word102);
        // word77 is reused as word22 & ~word60. word119 and word77 both receive its word30-cleared
        // copy before word77 absorbs word82.
        state.word77 = (state.word22 & (~state.word60));
        state.word110 = (state.word77 ^ state.word110);
        state.word56 = (state.word77 & (~state.word30));
        state.word56 = (state.word60 ^ state.word56);
        state.word119 = (state.word77 & (~state.word30));
        state.word77 = (state.word77 & (~state.word30));
        state.word77 = (state.word82 ^ state.word77);
        // word146 holds the value set in the earlier word12 chain. word88 combines it with word28
        // and word80, and word49 then absorbs the result.
        state.word88 = (state.word146 ^ state.word88);
        state.word88 = (state.word28 | state.word88);
        state.word88 = (state.word80 ^ state.word88);
        state.word80 = (state.word58 & (~state.word88));
        state.word80 = (state.word129 ^ state.word80);
        state.word49 = (state.word80 ^ state.word49);
        state.word138 = (state.word49 | state.word138);
        state.word138 = (state.word99 ^ state.word138);
        state.word138 = (state.word134 | state.word138);
        state.word72 = (state.word49 | state.word72);
        state.word72 = (state.word127 ^ state.word72);
        state.word150 = (state.word49 | state.word150);
        state.word150 = (state.word66 ^ state.word150);
        state.word150 = (state.word150 & (~state.word134));
        // word144 keeps its bits only where word49 is 0, and then it absorbs word100. word49
        // widens word138, word72, word150, word74 and word155 the same way.
        state.word144 = (state.word144 & (~state.word49));
        state.word144 = (state.word100 ^ state.word144);
        state.word74 = (state.word49 | state.word74);
        state.word74 = (state.word106 ^ state.word74);
        state.word74 = (state.word134 | state.word74);
        state.word74 = (state.word144 ^ state.word74);
        // word14 changes here after its uses as a mask above, and it is read at once against
        // word30 and word1.
        state.word14 = (state.word74 ^ state.word14);
        state.word74 = (state.word14 | state.word30);
        state.word144 = (state.word1 & (~state.word14));
        state.word155 = (state.word49 | state.word155);
        state.word155 = (state.word163 ^ state.word155);
        state.word138 = (state.word155 ^ state.word138);
        // word0 changes for the first time in this method. word54 & ~word0 is stored separately
        // into word155, word163, word66, word127 and word99 because each follows its own later
        // use.
        state.word0 = (state.word138 ^ state.word0);
        state.word138 = (state.word32 & (~state.word0));
        state.word138 = (state.word8 & (~state.word138));
        state.word155 = (state.word54 & (~state.word0));
        state.word163 = (state.word54 & (~state.word0));
        state.word106 = (state.word54 & state.word0);
        // word100 = word30 & ~(word54 & word0): a bit survives where word30 is 1 unless word54 and
        // word0 are both 1.
        state.word100 = (state.word54 & state.word0);
        state.word100 = (state.word30 & (~state.word100));
        state.word66 = (state.word54 & (~state.word0));
        state.word73 = (state.word0 & state.word73);
        state.word154 = (state.word154 & (~state.word0));
        state.word127 = (state.word54 & (~state.word0));
        state.word127 = (state.word127 & state.word30);
        state.word99 = (state.word54 & (~state.word0));
        state.word13 = (state.word13 & (~state.word49));
        state.word13 = (state.word153 ^ state.word13);
        state.word13 = (state.word134 | state.word13);
        state.word13 = (state.word72 ^ state.word13);
        // word36 absorbs the word13 chain; word153 and word72 are read as they were last set
        // above.
        state.word36 = (state.word13 ^ state.word36);
        state.word151 = (state.word151 & (~state.word49));
        state.word151 = (state.word126 ^ state.word151);
        state.word150 = (state.word151 ^ state.word150);
        // word105 is completed and paired with word160, word34, word114, word92, word86 and word26
        // under masks of word2 and word10.
        state.word105 = (state.word150 ^ state.word105);
        state.word150 = (state.word105 & state.word160);
        state.word150 = (state.word150 & (~state.word2));
        state.word151 = (state.word160 ^ state.word105);
        state.word151 = (state.word2 | state.word151);
        state.word126 = (state.word105 & state.word34);
        state.word126 = (state.word33 ^ state.word126);
        state.word33 = (state.word126 & (~state.word2));
        state.word13 = (state.word105 & state.word114);
        state.word13 = (state.word2 | state.word13);
        state.word72 = (state.word105 & (~state.word92));
        state.word72 = (state.word86 ^ state.word72);
        state.word112 = (state.word72 ^ state.word112);
        state.word112 = (state.word112 & (~state.word10));
        state.word112 = (state.word150 ^ state.word112);
        state.word150 = (state.word105 & (~state.word34));
        state.word150 = (state.word86 ^ state.word150);
        state.word13 = (state.word150 ^ state.word13);
        // This pair gives word150 = word34 & ~word105: the product with word105, XORed with
        // word34, leaves the word34 bits where word105 is 0.
        state.word150 = (state.word105 & state.word34);
        state.word150 = (state.word34 ^ state.word150);
        state.word150 = (state.word2 | state.word150);
        state.word162 = (state.word105 & state.word162);
        state.word151 = (state.word162 ^ state.word151);
        state.word151 = (state.word151 | state.word10);
        state.word162 = (state.word105 & state.word34);
        state.word162 = (state.word160 ^ state.word162);
        state.word162 = (state.word162 & (~state.word2));
        state.word162 = (state.word126 ^ state.word162);
        state.word162 = (state.word162 & (~state.word10));
        state.word162 = (state.word13 ^ state.word162);
        state.word13 = (state.word2 | state.word105);
        state.word13 = (state.word10 & state.word13);
        state.word126 = (state.word105 & (~state.word86));
        state.word126 = (state.word34 ^ state.word126);
        state.word153 = (state.word2 | state.word126);
        state.word80 = (state.word105 & (~state.word34));
        state.word80 = (state.word2 | state.word80);
        state.word80 = (state.word126 ^ state.word80);
        state.word92 = (state.word105 & (~state.word92));
        state.word92 = (state.word160 ^ state.word92);
        state.word126 = (state.word105 & state.word160);
        state.word126 = (state.word26 ^ state.word126);
        state.word126 = (state.word2 | state.word126);
        state.word126 = (state.word72 ^ state.word126);
        state.word101 = (state.word126 ^ state.word101);
        state.word126 = (state.word105 & (~state.word26));
        state.word126 = (state.word86 ^ state.word126);
        state.word150 = (state.word126 ^ state.word150);
        state.word13 = (state.word150 ^ state.word13);
        state.word150 = (state.word10 | state.word150);
        state.word150 = (state.word80 ^ state.word150);
        state.word33 = (state.word126 ^ state.word33);
        state.word33 = (state.word33 | state.word10);
        state.word33 = (state.word92 ^ state.word33);
        state.word92 = (state.word105 & (~state.word160));
        state.word92 = (state.word34 ^ state.word92);
        state.word92 = (state.word92 & (~state.word2));
        state.word151 = (state.word92 ^ state.word151);
        state.word114 = (state.word105 & state.word114);
        state.word114 = (state.word160 ^ state.word114);
        state.word153 = (state.word114 ^ state.word153);
        state.word164 = (state.word153 ^ state.word164);
        // word58 is read with its entry value for the last time here and replaced by (word88 &
        // ~word58) ^ word129. word35 then absorbs it.
        state.word58 = (state.word88 & (~state.word58));
        state.word58 = (state.word129 ^ state.word58);
        state.word35 = (state.word58 ^ state.word35);
        state.word161 = (state.word35 | state.word161);
        state.word161 = (state.word133 ^ state.word161);
        state.word161 = (state.word161 & state.word43);
        state.word65 = (state.word65 & (~state.word35));
        state.word65 = (state.word108 ^ state.word65);
        state.word75 = (state.word35 | state.word75);
        state.word75 = (state.word97 ^ state.word75);
        // word97 = word19 & ~word35, so word108 = word19 & ~word97 reduces to word19 & word35.
        state.word97 = (state.word19 & (~state.word35));
        state.word108 = (state.word19 & (~state.word97));
        state.word133 = (state.word3 | state.word108);
        // word58 and word108 both receive word27 | word108; word108 is then narrowed by word57.
        state.word58 = (state.word27 | state.word108);
        state.word108 = (state.word27 | state.word108);
        state.word108 = (state.word57 & state.word108);
        // This pair gives word129 = word97 & word27 before the mask with word57: (word97 &
        // ~word27) ^ word97 keeps the word97 bits where word27 is 1.
        state.word129 = (state.word97 & (~state.word27));
        state.word129 = (state.word97 ^ state.word129);
        state.word129 = (state.word57 & state.word129);
        state.word157 = (state.word157 & (~state.word35));
        state.word157 = (state.word152 ^ state.word157);
        state.word161 = (state.word157 ^ state.word161);
        // word6 is completed. word161 = (word6 | word122) ^ word122 reduces to word6 & ~word122,
        // and word157 and word161 both get its product with word60.
        state.word6 = (state.word161 ^ state.word6);
        state.word161 = (state.word6 | state.word122);
        state.word161 = (state.word122 ^ state.word161);
        state.word157 = (state.word161 & state.word60);
        state.word161 = (state.word161 & state.word60);
        state.word152 = (state.word60 & (~state.word6));
        state.word152 = (state.word52 & (~state.word152));
        state.word88 = (state.word6 | state.word122);
        state.word153 = (state.word88 & (~state.word60));
        state.word88 = (state.word60 | state.word88);
        state.word114 = (state.word35 ^ state.word27);
        state.word114 = (state.word57 & state.word114);
        state.word160 = (state.word35 & (~state.word27));
        state.word160 = (state.word19 ^ state.word160);
        state.word160 = (state.word57 & (~state.word160));
        state.word160 = (state.word19 ^ state.word160);
        state.word160 = (state.word3 | state.word160);
        state.word160 = (state.word129 ^ state.word160);
        state.word160 = (state.word160 & (~state.word11));
        state.word130 = (state.word35 | state.word130);
        state.word130 = (state.word59 ^ state.word130);
        state.word130 = (state.word43 & (~state.word130));
        state.word130 = (state.word65 ^ state.word130);
        // word135 is completed and then masks word151, word101, word112, word33 and word125,
        // keeping their bits only where word135 is 0, or OR-ing word135 in.
        state.word135 = (state.word130 ^ state.word135);
        state.word151 = (state.word151 & (~state.word135));
        state.word151 = (state.word13 ^ state.word151);
        // word39, word45 and word134 each take a finished value by XOR here. Their uses above, all
        // of which lie before these lines, saw their earlier values.
        state.word39 = (state.word151 ^ state.word39);
        state.word101 = (state.word101 & (~state.word135));
        state.word101 = (state.word164 ^ state.word101);
        state.word45 = (state.word101 ^ state.word45);
        state.word101 = (state.word2 & (~state.word135));
        state.word112 = (state.word135 | state.word112);
        state.word112 = (state.word162 ^ state.word112);
        state.word134 = (state.word112 ^ state.word134);
        state.word33 = (state.word135 | state.word33);
        state.word33 = (state.word150 ^ state.word33);
        // word33 ends with an XOR against word43, which holds the value it got near the top of the
        // method.
        state.word33 = (state.word33 ^ state.word43);
        state.word125 = (state.word125 & (~state.word135));
        state.word76 = (state.word35 | state.word76);
        state.word76 = (state.word107 ^ state.word76);
        state.word76 = (state.word76 & state.word43);
        // word107 = word35 ^ word19 is XORed into word159. The result is read twice: once as
        // word159 ^ word57 into word150, then widened to word57 | word159.
        state.word107 = (state.word35 ^ state.word19);
        state.word159 = (state.word107 ^ state.word159);
        state.word150 = (state.word159 ^ state.word57);
        state.word159 = (state.word57 | state.word159);
        // word112 = word35 & ~word19 feeds word162, word93, word164, word151 and word58. Two of
        // these take the same word27-cleared copy.
        state.word112 = (state.word35 & (~state.word19));
        state.word162 = (state.word112 ^ state.word27);
        state.word162 = (state.word162 ^ state.word57);
        state.word93 = (state.word112 ^ state.word93);
        state.word108 = (state.word93 ^ state.word108);
        state.word108 = (state.word108 & (~state.word3));
        state.word164 = (state.word112 & (~state.word27));
        state.word151 = (state.word112 & (~state.word27));
        state.word151 = (state.word97 ^ state.word151);
        state.word58 = (state.word112 ^ state.word58);
        state.word13 = (state.word57 & (~state.word58));
        state.word13 = (state.word151 ^ state.word13);
        state.word108 = (state.word13 ^ state.word108);
        state.word58 = (state.word57 & state.word58);
        // word35 & ~word27 is computed twice because word13 is overwritten in between: first it is
        // XORed with word97, then it is masked into word57.
        state.word13 = (state.word35 & (~state.word27));
        state.word13 = (state.word97 ^ state.word13);
        state.word114 = (state.word13 ^ state.word114);
        state.word114 = (state.word114 & (~state.word3));
        state.word13 = (state.word35 & (~state.word27));
        state.word13 = (state.word57 & (~state.word13));
        // Final step: word130 = (word27 | word35) ^ word97, ORed with word57. All words keep the
        // values last written to them, and the next call starts from these.
        state.word151 = (state.word27 | state.word35);
        state.word151 = (state.word97 ^ state.word151);
        state.word130 = (state.word151 | state.word57);
    }
}
