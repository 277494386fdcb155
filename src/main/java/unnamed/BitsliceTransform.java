/*
 * Runs one fixed, straight-line bitsliced boolean circuit over the numbered registers of a shared
 * CipherState and updates them in place. Each step reads one or two registers, combines them with
 * AND, OR, XOR, AND-NOT or NOT, and stores the result in a register, so every later step sees what
 * the earlier steps left. Most registers serve in turn as inputs, as scratch space and as results,
 * so the order of the steps cannot be changed without changing the output. The result depends on
 * whatever the registers held when transform was called, and a second call applies the circuit
 * again to the already updated registers.
 */
package unnamed;

/**
 * Applies a fixed bitsliced boolean circuit to the registers of the shared
 * cipher state. The byte arrays are not read or written.
 */
final class BitsliceTransform
	implements BlockTransform
{
	/**
	 * All data flows through this reference. Every transform built on the same CipherState
	 * instance reads and writes the same registers. It is assigned only by the private
	 * constructor.
	 */
	private CipherState state;
	
	/**
	 * Stores the reference as given, with no copy and no check. A null state is accepted here, and
	 * the first step of transform then throws NullPointerException.
	 */
	private BitsliceTransform( CipherState state )
	{
		this.state = state;
	}

	// The byte argument only selects this overload; its value is ignored.
	BitsliceTransform( CipherState state, byte marker )
	{
		this( state );
	}


	/**
	 * Neither array is ever dereferenced, so null or any length has no effect, and all results
	 * stay in the state registers. Java evaluates each right-hand side fully before storing it, so
	 * a step like x = x ^ y uses the old x. Each operator works bit by bit, so every bit position
	 * (lane) of the registers is computed independently of the others.
	 */
	@Override
	public final void transform( byte[] input, byte[] output ) {
		// slice26, slice2, slice4, slice12, slice30, slice33, slice38, slice42, slice50, slice93,
		// slice121, slice123, slice140 and slice187 are only ever read in this method, so they
		// keep their incoming values throughout. Worked lane for slice1: slice26=1, slice66=1,
		// slice139=0, slice42=0, slice124=0 gives 1 from the AND, 1 after the XOR, 1 after the OR
		// and 1 after the AND-NOT. If slice124=1, the lane ends at 0 whatever the rest.
		state.slice1 =(state.slice26 & state.slice66);
		state.slice1 =(state.slice139 ^ state.slice1);
		state.slice1 =(state.slice1 | state.slice42);
		state.slice1 =(state.slice1 & ~state.slice124);
		// slice26 AND-NOT slice4 is built here and built again into slice138 a few steps below. It
		// has to be rebuilt because slice177 is overwritten with slice50 XOR this term and then
		// folded into slice144, so no register still holds it.
		state.slice177 =(state.slice26 & ~state.slice4);
		state.slice177 =(state.slice50 ^ state.slice177);
		state.slice144 =(state.slice177 ^ state.slice144);
		state.slice1 =(state.slice144 ^ state.slice1);
		// The old slice181 is read on the right and replaced by slice26 AND-NOT that old value.
		// Its incoming contents are consumed here, and the register then carries the chain into
		// slice138 and slice174.
		state.slice181 =(state.slice26 & ~state.slice181);
		state.slice181 =(state.slice184 ^ state.slice181);
		state.slice138 =(state.slice181 ^ state.slice138);
		state.slice174 =(state.slice138 ^ state.slice174);
		// slice138 was just folded into slice174, so the register is free to be overwritten with a
		// fresh term. slice100 and slice139 are reused in the same way right after their values
		// have been passed on.
		state.slice138 =(state.slice26 & ~state.slice4);
		state.slice138 =(state.slice66 ^ state.slice138);
		state.slice100 =(state.slice138 ^ state.slice100);
		state.slice148 =(state.slice100 ^ state.slice148);
		state.slice100 =(state.slice26 & ~state.slice50);
		state.slice44 =(state.slice100 ^ state.slice44);
		state.slice64 =(state.slice44 ^ state.slice64);
		// This is the first write to slice139. The slice1 chain above only read it, and from here
		// on no step can see its incoming value.
		state.slice139 =(state.slice26 & state.slice139);
		state.slice139 =(state.slice180 ^ state.slice139);
		state.slice168 =(state.slice139 ^ state.slice168);
		state.slice139 =(state.slice42 & state.slice139);
		state.slice139 =(state.slice71 ^ state.slice139);
		// XOR with slice26 followed by slice42 AND-NOT the result gives, per lane, slice42 where
		// slice186 equals slice26 and 0 where they differ. For example slice42=1, slice186=1,
		// slice26=1 gives 1^1=0, then 1 & ~0 = 1.
		state.slice186 =(state.slice186 ^ state.slice26);
		state.slice186 =(state.slice42 & ~state.slice186);
		state.slice186 =(state.slice127 ^ state.slice186);
		state.slice186 =(state.slice124 | state.slice186);
		state.slice186 =(state.slice168 ^ state.slice186);
		// This XOR chain carries slice122 through slice128, slice101 and slice82 into slice5. The
		// new slice5 is the XOR of all five incoming registers, and many of the steps that follow
		// read it, so the chain must stay ahead of them.
		state.slice128 =(state.slice122 ^ state.slice128);
		state.slice101 =(state.slice128 ^ state.slice101);
		state.slice82 =(state.slice101 ^ state.slice82);
		state.slice5 =(state.slice82 ^ state.slice5);
		// slice82 has just been folded into slice5 and is reused for slice21 | slice5. Taking
		// slice21 away from that OR in the next-but-one step leaves slice5 AND-NOT slice21,
		// because only the bits of slice5 outside slice21 survive.
		state.slice82 =(state.slice21 | state.slice5);
		state.slice101 =(state.slice37 | state.slice82);
		state.slice128 =(state.slice82 & ~state.slice21);
		state.slice82 =(state.slice82 & ~state.slice37);
		state.slice82 =(state.slice5 ^ state.slice82);
		// slice122 now holds slice5 AND slice21. It feeds the slice37 and slice29 terms below
		// before it is rebuilt from slice154.
		state.slice122 =(state.slice5 & state.slice21);
		state.slice168 =(state.slice37 | state.slice122);
		state.slice168 =(state.slice128 ^ state.slice168);
		state.slice165 =(state.slice168 ^ state.slice165);
		// (slice37 | slice122) XOR slice122 keeps only the bits of slice37 that are not in
		// slice122. slice37=1, slice122=0 gives 1^0=1, and both at 1 gives 1^1=0.
		state.slice128 =(state.slice37 | state.slice122);
		state.slice128 =(state.slice122 ^ state.slice128);
		state.slice127 =(state.slice122 & ~state.slice37);
		state.slice71 =(state.slice37 | state.slice122);
		state.slice71 =(state.slice29 & state.slice71);
		// These two steps compute slice122 XOR (slice122 AND-NOT slice37), which equals slice122
		// AND slice37. With slice122=1 and slice37=1 the AND-NOT is 0 and the XOR gives 1. With
		// slice37=0 the AND-NOT is 1 and the XOR gives 0. slice29 AND-NOT that value follows.
		state.slice180 =(state.slice122 & ~state.slice37);
		state.slice180 =(state.slice122 ^ state.slice180);
		state.slice180 =(state.slice29 & ~state.slice180);
		// From here on slice122 no longer holds slice5 AND slice21. It is rebuilt as slice154
		// AND-NOT slice5, and the steps that follow read it in that form until its next overwrite.
		state.slice122 =(state.slice154 & ~state.slice5);
		state.slice49 =(state.slice122 ^ state.slice49);
		state.slice49 =(state.slice121 | state.slice49);
		state.slice44 =(state.slice33 & ~state.slice122);
		state.slice44 =(state.slice122 ^ state.slice44);
		state.slice44 =(state.slice44 & ~state.slice121);
		state.slice100 =(state.slice33 & ~state.slice122);
		state.slice100 =(state.slice5 ^ state.slice100);
		state.slice49 =(state.slice100 ^ state.slice49);
		// slice33 AND-NOT slice122 is computed into slice100 a second time. The earlier copy was
		// turned into slice5 XOR the term and then consumed by slice49, so the plain term no
		// longer existed.
		state.slice100 =(state.slice33 & ~state.slice122);
		// slice5 | slice122 in slice138 is read three times, into slice66, slice28 and slice181,
		// before being narrowed by slice33 and XORed with slice122. Those three reads must stay
		// ahead of the overwrite.
		state.slice138 =(state.slice5 | state.slice122);
		state.slice66 =(state.slice138 & ~state.slice121);
		state.slice28 =(state.slice138 ^ state.slice28);
		state.slice181 =(state.slice138 ^ state.slice33);
		state.slice138 =(state.slice33 & state.slice138);
		state.slice138 =(state.slice122 ^ state.slice138);
		state.slice184 =(state.slice138 & ~state.slice121);
		state.slice144 =(state.slice33 & ~state.slice5);
		state.slice177 =(state.slice121 | state.slice144);
		state.slice177 =(state.slice181 ^ state.slice177);
		state.slice177 =(state.slice51 | state.slice177);
		// slice181 is reused as slice5 XOR slice21, and most steps up to the slice164 group read
		// it. Because slice5 is rewritten again far below, these steps depend on the slice5
		// produced by the opening XOR chain.
		state.slice181 =(state.slice5 ^ state.slice21);
		state.slice52 =(state.slice181 & ~state.slice37);
		state.slice52 =(state.slice5 ^ state.slice52);
		state.slice166 =(state.slice29 & ~state.slice181);
		state.slice166 =(state.slice82 ^ state.slice166);
		state.slice166 =(state.slice84 & ~state.slice166);
		state.slice101 =(state.slice181 ^ state.slice101);
		state.slice101 =(state.slice29 & ~state.slice101);
		state.slice101 =(state.slice52 ^ state.slice101);
		// slice52 is rebuilt as slice181 AND-NOT slice37. Its first value was turned into slice5
		// XOR that term and then consumed into slice101, so the plain term has to be formed again.
		state.slice52 =(state.slice181 & ~state.slice37);
		state.slice52 =(state.slice21 ^ state.slice52);
		state.slice82 =(state.slice29 & ~state.slice52);
		state.slice82 =(state.slice5 ^ state.slice82);
		state.slice82 =(state.slice84 & state.slice82);
		state.slice82 =(state.slice165 ^ state.slice82);
		state.slice52 =(state.slice29 & ~state.slice52);
		state.slice52 =(state.slice128 ^ state.slice52);
		state.slice52 =(state.slice84 & ~state.slice52);
		state.slice128 =(state.slice29 & ~state.slice181);
		state.slice128 =(state.slice168 ^ state.slice128);
		state.slice128 =(state.slice84 & state.slice128);
		state.slice128 =(state.slice101 ^ state.slice128);
		// slice101 takes slice121 | slice128 before slice128 is narrowed to slice128 AND slice121,
		// so one pair of registers ends up with the OR and the AND of the same inputs. Swapping
		// the two steps would make the OR read the narrowed value.
		state.slice101 =(state.slice121 | state.slice128);
		state.slice128 =(state.slice128 & state.slice121);
		state.slice127 =(state.slice181 ^ state.slice127);
		state.slice180 =(state.slice127 ^ state.slice180);
		state.slice166 =(state.slice180 ^ state.slice166);
		state.slice180 =(state.slice121 | state.slice166);
		state.slice180 =(state.slice82 ^ state.slice180);
		// slice108 is updated from slice180 first, and slice180 then reads the new slice108.
		// Reversing these steps would change both, since each is an input of the other.
		state.slice108 =(state.slice180 ^ state.slice108);
		state.slice180 =(state.slice93 ^ state.slice108);
		state.slice166 =(state.slice121 & state.slice166);
		state.slice166 =(state.slice82 ^ state.slice166);
		state.slice164 =(state.slice166 ^ state.slice164);
		// slice164 is the branch register of this group. Each following register is ANDed or
		// AND-NOTed with it, then XORed with another register, which gives one lane-wise choice
		// between two inputs per register.
		state.slice119 =(state.slice164 & state.slice119);
		state.slice119 =(state.slice131 ^ state.slice119);
		state.slice41 =(state.slice119 ^ state.slice41);
		state.slice119 =(state.slice164 ^ state.slice38);
		state.slice131 =(state.slice38 & state.slice164);
		state.slice6 =(state.slice164 & ~state.slice6);
		state.slice6 =(state.slice173 ^ state.slice6);
		state.slice84 =(state.slice6 ^ state.slice84);
		state.slice6 =(state.slice38 & ~state.slice164);
		state.slice173 =(state.slice38 & ~state.slice164);
		state.slice58 =(state.slice164 & ~state.slice58);
		state.slice58 =(state.slice172 ^ state.slice58);
		state.slice31 =(state.slice58 ^ state.slice31);
		state.slice58 =(state.slice38 & state.slice164);
		// slice83 is first cleared in every lane where slice164 is set, then XORed with slice172
		// and slice154. This is the same three-step shape used on slice6 and slice58 just above.
		state.slice83 =(state.slice83 & ~state.slice164);
		state.slice83 =(state.slice172 ^ state.slice83);
		state.slice83 =(state.slice83 ^ state.slice154);
		state.slice71 =(state.slice127 ^ state.slice71);
		state.slice52 =(state.slice71 ^ state.slice52);
		state.slice101 =(state.slice52 ^ state.slice101);
		// slice34 acts as a mask for the next gates. It is ANDed into slice148 and slice174,
		// AND-NOTed into slice64 and slice139, and each result is XORed with another register, so
		// a change here reaches all four chains.
		state.slice34 =(state.slice101 ^ state.slice34);
		state.slice148 =(state.slice34 & state.slice148);
		state.slice148 =(state.slice68 ^ state.slice148);
		state.slice161 =(state.slice148 ^ state.slice161);
		state.slice174 =(state.slice34 & state.slice174);
		state.slice174 =(state.slice186 ^ state.slice174);
		state.slice7 =(state.slice174 ^ state.slice7);
		state.slice64 =(state.slice34 & ~state.slice64);
		state.slice64 =(state.slice74 ^ state.slice64);
		state.slice47 =(state.slice64 ^ state.slice47);
		// Four registers, slice64, slice74, slice174 and slice186, receive the identical value
		// slice47 AND slice31. Each copy is later XORed with a different term, so merging them
		// would change what those later steps read.
		state.slice64 =(state.slice47 & state.slice31);
		state.slice74 =(state.slice47 & state.slice31);
		state.slice174 =(state.slice47 & state.slice31);
		state.slice186 =(state.slice47 & state.slice31);
		state.slice139 =(state.slice34 & ~state.slice139);
		state.slice139 =(state.slice1 ^ state.slice139);
		state.slice21 =(state.slice139 ^ state.slice21);
		// Reads slice21 right after it has absorbed the slice139 chain. The slice84 | slice21
		// result is later XORed with slice5 AND slice21 after slice5 has been updated the second
		// time.
		state.slice139 =(state.slice84 | state.slice21);
		state.slice128 =(state.slice52 ^ state.slice128);
		state.slice149 =(state.slice128 ^ state.slice149);
		// slice149 is the pivot of this block. Nearly every step here ANDs a register with
		// slice149 or with its complement, XORs in a second register and then masks or ORs with
		// slice2, which is never written here.
		state.slice114 =(state.slice114 & state.slice149);
		state.slice114 =(state.slice171 ^ state.slice114);
		state.slice60 =(state.slice60 & state.slice149);
		state.slice60 =(state.slice97 ^ state.slice60);
		// Worked lane for slice60: slice60=1, slice149=1, slice97=0, slice2=0, slice114=1 gives
		// 1&1=1, then 0^1=1, then 1 & ~0 = 1, then 1^1=0.
		state.slice60 =(state.slice60 & ~state.slice2);
		state.slice60 =(state.slice114 ^ state.slice60);
		state.slice114 =(state.slice149 & ~state.slice81);
		state.slice114 =(state.slice175 ^ state.slice114);
		state.slice114 =(state.slice114 | state.slice2);
		state.slice175 =(state.slice149 & ~state.slice142);
		state.slice175 =(state.slice19 ^ state.slice175);
		state.slice175 =(state.slice175 | state.slice2);
		state.slice94 =(state.slice149 & ~state.slice94);
		state.slice94 =(state.slice142 ^ state.slice94);
		state.slice94 =(state.slice2 & state.slice94);
		state.slice56 =(state.slice56 & state.slice149);
		state.slice56 =(state.slice40 ^ state.slice56);
		// slice171 keeps its incoming value until here because slice114 read it above. From now on
		// it holds (slice149 | slice171) XOR slice81, which is folded into both slice114 and
		// slice94.
		state.slice171 =(state.slice149 | state.slice171);
		state.slice171 =(state.slice81 ^ state.slice171);
		state.slice114 =(state.slice171 ^ state.slice114);
		state.slice94 =(state.slice171 ^ state.slice94);
		state.slice102 =(state.slice102 ^ state.slice149);
		state.slice175 =(state.slice102 ^ state.slice175);
		state.slice167 =(state.slice149 & state.slice167);
		state.slice167 =(state.slice97 ^ state.slice167);
		state.slice167 =(state.slice167 | state.slice2);
		state.slice167 =(state.slice56 ^ state.slice167);
		state.slice56 =(state.slice19 & ~state.slice149);
		state.slice56 =(state.slice2 | state.slice56);
		state.slice97 =(state.slice149 & ~state.slice97);
		state.slice97 =(state.slice95 ^ state.slice97);
		state.slice56 =(state.slice97 ^ state.slice56);
		state.slice97 =(state.slice149 & ~state.slice24);
		state.slice97 =(state.slice72 ^ state.slice97);
		state.slice97 =(state.slice97 & ~state.slice2);
		// slice19 is XORed with slice149 only after slice175 and slice56 have read its earlier
		// value. Moving this step up would change both of those results.
		state.slice19 =(state.slice19 ^ state.slice149);
		state.slice97 =(state.slice19 ^ state.slice97);
		state.slice136 =(state.slice149 & ~state.slice136);
		state.slice136 =(state.slice158 ^ state.slice136);
		state.slice136 =(state.slice2 | state.slice136);
		state.slice183 =(state.slice149 & state.slice183);
		state.slice183 =(state.slice185 ^ state.slice183);
		state.slice136 =(state.slice183 ^ state.slice136);
		// slice183 and slice185 both start as slice33 AND-NOT slice5. slice183 keeps the plain
		// term until it is XORed with slice91, while slice185 is extended straight away with
		// slice122 and slice121.
		state.slice183 =(state.slice33 & ~state.slice5);
		state.slice185 =(state.slice33 & ~state.slice5);
		state.slice185 =(state.slice122 ^ state.slice185);
		state.slice185 =(state.slice185 & ~state.slice121);
		// slice154 | slice5 in slice158 is read four times before it becomes slice154 AND slice5.
		// With slice158 = slice154 | slice5, the pair of steps into slice122 gives slice158 XOR
		// (slice33 AND-NOT slice158), which equals slice158 | slice33.
		state.slice158 =(state.slice154 | state.slice5);
		state.slice19 =(state.slice33 & ~state.slice158);
		state.slice72 =(state.slice33 & ~state.slice158);
		state.slice72 =(state.slice122 ^ state.slice72);
		state.slice122 =(state.slice33 & ~state.slice158);
		state.slice122 =(state.slice158 ^ state.slice122);
		state.slice158 =(state.slice154 & state.slice5);
		// slice95 holds the bits of slice5 outside slice154. Several of the slice49, slice144 and
		// slice91 terms below are built from it.
		state.slice95 =(state.slice5 & ~state.slice154);
		state.slice185 =(state.slice95 ^ state.slice185);
		state.slice185 =(state.slice51 | state.slice185);
		state.slice185 =(state.slice49 ^ state.slice185);
		state.slice49 =(state.slice33 & ~state.slice95);
		state.slice49 =(state.slice95 ^ state.slice49);
		state.slice49 =(state.slice121 & ~state.slice49);
		state.slice49 =(state.slice144 ^ state.slice49);
		state.slice49 =(state.slice51 | state.slice49);
		// slice5 AND-NOT slice95 leaves slice5 AND slice154, because slice95 already removed
		// exactly those bits. For example slice5=1, slice154=1 gives slice95=0 and a result of 1.
		state.slice144 =(state.slice5 & ~state.slice95);
		state.slice102 =(state.slice121 | state.slice144);
		state.slice91 =(state.slice144 ^ state.slice91);
		state.slice177 =(state.slice91 ^ state.slice177);
		// The next step gives slice95 XOR (slice33 AND slice95), which equals slice95 AND-NOT
		// slice33. The result feeds slice171, slice66, slice144 and slice102.
		state.slice91 =(state.slice33 & state.slice95);
		state.slice91 =(state.slice95 ^ state.slice91);
		state.slice171 =(state.slice91 & state.slice121);
		state.slice171 =(state.slice144 ^ state.slice171);
		state.slice171 =(state.slice51 | state.slice171);
		state.slice66 =(state.slice91 ^ state.slice66);
		state.slice66 =(state.slice51 | state.slice66);
		state.slice144 =(state.slice121 | state.slice91);
		state.slice144 =(state.slice138 ^ state.slice144);
		state.slice171 =(state.slice144 ^ state.slice171);
		state.slice102 =(state.slice91 ^ state.slice102);
		state.slice102 =(state.slice102 & ~state.slice51);
		// slice91 is reused as slice154 XOR slice5 only after its previous value has been consumed
		// by slice66, slice144, slice171 and slice102. It keeps this XOR until the final step,
		// even after slice5 and slice154 change.
		state.slice91 =(state.slice154 ^ state.slice5);
		state.slice100 =(state.slice91 ^ state.slice100);
		state.slice100 =(state.slice100 & ~state.slice121);
		state.slice100 =(state.slice122 ^ state.slice100);
		state.slice102 =(state.slice100 ^ state.slice102);
		state.slice102 =(state.slice123 & ~state.slice102);
		state.slice102 =(state.slice171 ^ state.slice102);
		// slice135 absorbs the slice102 chain and becomes the selector of the next large block,
		// which keeps combining it with slice26, slice10 and slice34.
		state.slice135 =(state.slice102 ^ state.slice135);
		state.slice102 =(state.slice26 & state.slice135);
		state.slice102 =(state.slice102 & ~state.slice34);
		state.slice102 =(state.slice105 | state.slice102);
		// slice171 holds slice10 XOR slice135, and slice122 holds that XOR further XORed with
		// slice26. Both are read later by the slice52, slice136 and slice167 terms.
		state.slice171 =(state.slice10 ^ state.slice135);
		state.slice100 =(state.slice26 & state.slice171);
		state.slice122 =(state.slice171 ^ state.slice26);
		state.slice144 =(state.slice10 & ~state.slice135);
		state.slice138 =(state.slice26 & state.slice144);
		state.slice138 =(state.slice10 ^ state.slice138);
		state.slice81 =(state.slice138 | state.slice34);
		state.slice81 =(state.slice10 ^ state.slice81);
		state.slice81 =(state.slice105 | state.slice81);
		// slice26 AND slice144 was just used to build slice138 and is formed again for slice142.
		// slice138 has since been XORed with slice10, so it no longer holds the bare product.
		state.slice142 =(state.slice26 & state.slice144);
		state.slice128 =(state.slice34 & ~state.slice142);
		state.slice128 =(state.slice10 ^ state.slice128);
		state.slice52 =(state.slice34 & ~state.slice142);
		state.slice52 =(state.slice171 ^ state.slice52);
		state.slice142 =(state.slice34 & state.slice142);
		state.slice142 =(state.slice26 ^ state.slice142);
		state.slice142 =(state.slice142 & ~state.slice105);
		state.slice142 =(state.slice52 ^ state.slice142);
		state.slice52 =(state.slice26 & ~state.slice144);
		state.slice52 =(state.slice135 ^ state.slice52);
		// The next step yields slice135 XOR (slice26 AND-NOT slice135), which equals slice135 |
		// slice26. slice26=1, slice135=0 gives 1^0=1, and both at 1 gives 1^0=1.
		state.slice1 =(state.slice26 & ~state.slice135);
		state.slice1 =(state.slice135 ^ state.slice1);
		state.slice148 =(state.slice1 & ~state.slice34);
		state.slice148 =(state.slice26 ^ state.slice148);
		state.slice148 =(state.slice105 | state.slice148);
		state.slice1 =(state.slice1 & ~state.slice34);
		state.slice175 =(state.slice135 & ~state.slice175);
		state.slice175 =(state.slice94 ^ state.slice175);
		// The updated slice37 and slice7 fill seven registers with their XOR, AND, OR and AND-NOT
		// forms. slice68 and slice101 both end up as slice37 AND-NOT slice7, and slice127 (that
		// is, (slice7 | slice37) AND-NOT slice37) and slice172 both as slice7 AND-NOT slice37.
		// These copies are read separately in the slice29 block.
		state.slice37 =(state.slice175 ^ state.slice37);
		state.slice175 =(state.slice7 ^ state.slice37);
		state.slice94 =(state.slice7 & state.slice37);
		state.slice68 =(state.slice37 & ~state.slice94);
		state.slice101 =(state.slice37 & ~state.slice7);
		state.slice71 =(state.slice7 | state.slice37);
		state.slice127 =(state.slice71 & ~state.slice37);
		state.slice172 =(state.slice7 & ~state.slice37);
		state.slice167 =(state.slice135 & ~state.slice167);
		state.slice167 =(state.slice114 ^ state.slice167);
		state.slice89 =(state.slice167 ^ state.slice89);
		state.slice167 =(state.slice135 & state.slice10);
		state.slice167 =(state.slice26 & state.slice167);
		state.slice167 =(state.slice144 ^ state.slice167);
		state.slice167 =(state.slice34 & state.slice167);
		// slice114 holds slice10 | slice135, and slice144 is reused as that OR XORed with slice26.
		// slice166 reads the old slice144 one step before this reuse, so the order of the two
		// steps matters.
		state.slice114 =(state.slice10 | state.slice135);
		state.slice166 =(state.slice26 & ~state.slice114);
		state.slice166 =(state.slice144 ^ state.slice166);
		state.slice166 =(state.slice166 & ~state.slice34);
		state.slice144 =(state.slice114 ^ state.slice26);
		state.slice167 =(state.slice144 ^ state.slice167);
		state.slice81 =(state.slice167 ^ state.slice81);
		state.slice100 =(state.slice114 ^ state.slice100);
		state.slice100 =(state.slice100 | state.slice34);
		state.slice100 =(state.slice138 ^ state.slice100);
		state.slice60 =(state.slice135 & ~state.slice60);
		state.slice60 =(state.slice136 ^ state.slice60);
		state.slice67 =(state.slice60 ^ state.slice67);
		// slice60 was just consumed into slice67 and is reused. slice34 AND-NOT (slice26 AND-NOT
		// slice135) clears slice34 wherever slice26 is set and slice135 is clear.
		state.slice60 =(state.slice26 & ~state.slice135);
		state.slice60 =(state.slice34 & ~state.slice60);
		state.slice136 =(state.slice26 & state.slice135);
		state.slice136 =(state.slice171 ^ state.slice136);
		state.slice136 =(state.slice136 | state.slice34);
		state.slice136 =(state.slice10 ^ state.slice136);
		state.slice136 =(state.slice136 & ~state.slice105);
		state.slice136 =(state.slice100 ^ state.slice136);
		state.slice136 =(state.slice2 & ~state.slice136);
		state.slice136 =(state.slice81 ^ state.slice136);
		state.slice134 =(state.slice136 ^ state.slice134);
		state.slice97 =(state.slice135 & ~state.slice97);
		state.slice97 =(state.slice56 ^ state.slice97);
		state.slice15 =(state.slice97 ^ state.slice15);
		// slice97 becomes slice135 AND-NOT slice10. The next step then computes slice135 AND-NOT
		// slice97, which equals slice135 AND slice10: with both at 1 the inner term is 0 and the
		// result 1, and with slice10=0 the inner term is 1 and the result 0.
		state.slice97 =(state.slice135 & ~state.slice10);
		state.slice56 =(state.slice135 & ~state.slice97);
		state.slice56 =(state.slice34 & ~state.slice56);
		state.slice56 =(state.slice105 | state.slice56);
		state.slice56 =(state.slice128 ^ state.slice56);
		state.slice56 =(state.slice2 & ~state.slice56);
		state.slice1 =(state.slice97 ^ state.slice1);
		state.slice1 =(state.slice105 | state.slice1);
		state.slice1 =(state.slice166 ^ state.slice1);
		state.slice1 =(state.slice2 & state.slice1);
		state.slice1 =(state.slice142 ^ state.slice1);
		state.slice39 =(state.slice1 ^ state.slice39);
		// slice39 has just absorbed the slice1 chain. From here it and slice31 feed a dense group
		// of variants masked by slice47 and slice89, which are later chosen between per lane by
		// slice63.
		state.slice1 =(state.slice39 & state.slice31);
		state.slice142 =(state.slice47 & state.slice1);
		state.slice142 =(state.slice39 ^ state.slice142);
		state.slice142 =(state.slice89 & ~state.slice142);
		state.slice166 =(state.slice47 & state.slice1);
		state.slice128 =(state.slice47 & ~state.slice39);
		state.slice128 =(state.slice31 ^ state.slice128);
		state.slice128 =(state.slice128 | state.slice89);
		state.slice136 =(state.slice39 & state.slice7);
		state.slice81 =(state.slice7 & ~state.slice136);
		state.slice186 =(state.slice39 ^ state.slice186);
		state.slice100 =(state.slice47 & ~state.slice39);
		state.slice171 =(state.slice39 & ~state.slice7);
		// slice167 holds slice31 XOR slice39. The steps that follow use it both as slice47 AND
		// slice167 and as slice47 AND-NOT slice167, which splits slice47 by whether the two
		// registers differ.
		state.slice167 =(state.slice31 ^ state.slice39);
		state.slice144 =(state.slice47 & ~state.slice167);
		state.slice144 =(state.slice31 ^ state.slice144);
		state.slice144 =(state.slice89 & state.slice144);
		state.slice144 =(state.slice39 ^ state.slice144);
		state.slice82 =(state.slice47 & ~state.slice167);
		state.slice82 =(state.slice1 ^ state.slice82);
		state.slice82 =(state.slice82 & ~state.slice89);
		state.slice181 =(state.slice47 & state.slice167);
		state.slice168 =(state.slice47 & state.slice167);
		state.slice74 =(state.slice167 ^ state.slice74);
		state.slice74 =(state.slice74 & ~state.slice89);
		state.slice165 =(state.slice47 & ~state.slice167);
		state.slice176 =(state.slice39 & state.slice15);
		state.slice182 =(state.slice31 | state.slice39);
		state.slice100 =(state.slice182 ^ state.slice100);
		state.slice111 =(state.slice100 | state.slice89);
		state.slice111 =(state.slice168 ^ state.slice111);
		state.slice142 =(state.slice100 ^ state.slice142);
		state.slice182 =(state.slice47 & ~state.slice182);
		state.slice182 =(state.slice1 ^ state.slice182);
		state.slice74 =(state.slice182 ^ state.slice74);
		state.slice182 =(state.slice89 & state.slice182);
		state.slice1 =(state.slice7 & ~state.slice39);
		state.slice100 =(state.slice31 & ~state.slice39);
		state.slice181 =(state.slice100 ^ state.slice181);
		state.slice128 =(state.slice181 ^ state.slice128);
		state.slice181 =(state.slice100 | state.slice89);
		state.slice178 =(state.slice47 & ~state.slice100);
		state.slice174 =(state.slice100 ^ state.slice174);
		state.slice99 =(state.slice174 & ~state.slice89);
		state.slice99 =(state.slice186 ^ state.slice99);
		state.slice174 =(state.slice174 & ~state.slice89);
		state.slice174 =(state.slice31 ^ state.slice174);
		// slice100 goes from slice31 AND-NOT slice39 to that term OR slice39, which equals slice31
		// | slice39. slice163, slice165 and slice168 are then built from it.
		state.slice100 =(state.slice100 | state.slice39);
		state.slice163 =(state.slice47 & state.slice100);
		state.slice163 =(state.slice163 & ~state.slice89);
		state.slice165 =(state.slice100 ^ state.slice165);
		state.slice165 =(state.slice89 & state.slice165);
		state.slice165 =(state.slice168 ^ state.slice165);
		state.slice168 =(state.slice47 & state.slice100);
		state.slice168 =(state.slice100 ^ state.slice168);
		state.slice168 =(state.slice168 & ~state.slice89);
		state.slice168 =(state.slice186 ^ state.slice168);
		// slice186 is reused as slice39 | slice7. The next step removes slice7 and leaves slice39
		// AND-NOT slice7, the same value slice171 received earlier from slice39 and slice7.
		state.slice186 =(state.slice39 | state.slice7);
		state.slice100 =(state.slice186 & ~state.slice7);
		state.slice113 =(state.slice15 | state.slice100);
		state.slice155 =(state.slice39 & ~state.slice31);
		state.slice166 =(state.slice155 ^ state.slice166);
		state.slice182 =(state.slice166 ^ state.slice182);
		state.slice166 =(state.slice166 & ~state.slice89);
		state.slice166 =(state.slice39 ^ state.slice166);
		state.slice178 =(state.slice155 ^ state.slice178);
		state.slice181 =(state.slice178 ^ state.slice181);
		state.slice178 =(state.slice47 & state.slice155);
		state.slice178 =(state.slice167 ^ state.slice178);
		state.slice163 =(state.slice178 ^ state.slice163);
		state.slice64 =(state.slice155 ^ state.slice64);
		state.slice178 =(state.slice64 & ~state.slice89);
		state.slice178 =(state.slice155 ^ state.slice178);
		state.slice64 =(state.slice64 & ~state.slice89);
		state.slice64 =(state.slice47 ^ state.slice64);
		state.slice155 =(state.slice39 ^ state.slice7);
		// slice167 was last consumed into slice163 and slice178 above, so the register is free to
		// take slice26 AND slice97, where slice97 still holds slice135 AND-NOT slice10.
		state.slice167 =(state.slice26 & state.slice97);
		state.slice60 =(state.slice167 ^ state.slice60);
		state.slice60 =(state.slice60 & ~state.slice105);
		state.slice167 =(state.slice34 & ~state.slice97);
		state.slice167 =(state.slice122 ^ state.slice167);
		state.slice60 =(state.slice167 ^ state.slice60);
		state.slice56 =(state.slice60 ^ state.slice56);
		state.slice56 =(state.slice56 ^ state.slice33);
		// slice97 is narrowed in place to slice26 AND-NOT its old value and then XORed with
		// slice114 (slice10 | slice135). The old slice97 was read just above into slice167 and
		// slice60, so those reads must come first.
		state.slice97 =(state.slice26 & ~state.slice97);
		state.slice97 =(state.slice114 ^ state.slice97);
		state.slice114 =(state.slice34 & ~state.slice97);
		state.slice114 =(state.slice52 ^ state.slice114);
		state.slice148 =(state.slice114 ^ state.slice148);
		state.slice148 =(state.slice2 & ~state.slice148);
		state.slice97 =(state.slice34 & state.slice97);
		state.slice97 =(state.slice138 ^ state.slice97);
		state.slice102 =(state.slice97 ^ state.slice102);
		state.slice148 =(state.slice102 ^ state.slice148);
		state.slice45 =(state.slice148 ^ state.slice45);
		// slice148 and slice102 both take slice7 AND slice45. slice148 is later XORed with
		// slice151, and slice102 with slice98, so the two copies diverge.
		state.slice148 =(state.slice7 & state.slice45);
		state.slice102 =(state.slice7 & state.slice45);
		state.slice127 =(state.slice45 & ~state.slice127);
		state.slice19 =(state.slice91 ^ state.slice19);
		state.slice184 =(state.slice19 ^ state.slice184);
		state.slice183 =(state.slice91 ^ state.slice183);
		state.slice44 =(state.slice183 ^ state.slice44);
		state.slice49 =(state.slice44 ^ state.slice49);
		state.slice44 =(state.slice33 & ~state.slice91);
		state.slice44 =(state.slice154 ^ state.slice44);
		state.slice44 =(state.slice44 & ~state.slice51);
		state.slice44 =(state.slice72 ^ state.slice44);
		state.slice44 =(state.slice123 & ~state.slice44);
		state.slice44 =(state.slice49 ^ state.slice44);
		state.slice20 =(state.slice44 ^ state.slice20);
		// (slice4 | slice20) AND-NOT slice4 keeps only the bits of slice20 outside slice4. With
		// slice20=1 and slice4=0 it gives 1, and with slice4=1 it gives 0.
		state.slice44 =(state.slice4 | state.slice20);
		state.slice44 =(state.slice44 & ~state.slice4);
		state.slice49 =(state.slice36 | state.slice44);
		state.slice49 =(state.slice4 ^ state.slice49);
		// slice72, slice154 and slice183 all take slice36 | slice44, one copy each for three
		// different later XORs. slice49 takes the same OR but is XORed with slice4 at once.
		state.slice72 =(state.slice36 | state.slice44);
		state.slice154 =(state.slice36 | state.slice44);
		state.slice183 =(state.slice36 | state.slice44);
		state.slice19 =(state.slice4 & ~state.slice20);
		state.slice19 =(state.slice19 & ~state.slice36);
		state.slice19 =(state.slice44 ^ state.slice19);
		state.slice19 =(state.slice140 & ~state.slice19);
		// slice44 is reused as slice20 AND slice4, so slice97 then gets slice4 AND-NOT (slice20
		// AND slice4), which equals slice4 AND-NOT slice20. slice44 is then reused again as
		// slice20 AND-NOT slice4.
		state.slice44 =(state.slice20 & state.slice4);
		state.slice97 =(state.slice4 & ~state.slice44);
		state.slice138 =(state.slice36 | state.slice97);
		state.slice138 =(state.slice44 ^ state.slice138);
		state.slice44 =(state.slice20 & ~state.slice4);
		state.slice72 =(state.slice44 ^ state.slice72);
		state.slice72 =(state.slice140 & ~state.slice72);
		state.slice114 =(state.slice44 & ~state.slice36);
		state.slice114 =(state.slice140 & ~state.slice114);
		state.slice44 =(state.slice44 & ~state.slice36);
		state.slice44 =(state.slice97 ^ state.slice44);
		state.slice72 =(state.slice44 ^ state.slice72);
		state.slice114 =(state.slice44 ^ state.slice114);
		state.slice44 =(state.slice140 & state.slice20);
		state.slice97 =(state.slice20 ^ state.slice4);
		state.slice154 =(state.slice97 ^ state.slice154);
		state.slice44 =(state.slice154 ^ state.slice44);
		state.slice154 =(state.slice140 & state.slice97);
		state.slice154 =(state.slice49 ^ state.slice154);
		state.slice154 =(state.slice154 & state.slice12);
		state.slice49 =(state.slice36 | state.slice97);
		state.slice49 =(state.slice20 ^ state.slice49);
		state.slice19 =(state.slice49 ^ state.slice19);
		state.slice154 =(state.slice19 ^ state.slice154);
		// slice19 reads slice154 before the next step narrows slice154 to slice154 AND-NOT
		// slice124. Swapping them would make slice19 always 0, since slice124 AND-NOT (slice154
		// AND-NOT slice124) equals slice124.
		state.slice19 =(state.slice124 & ~state.slice154);
		state.slice154 =(state.slice154 & ~state.slice124);
		state.slice49 =(state.slice36 | state.slice97);
		state.slice49 =(state.slice4 ^ state.slice49);
		state.slice52 =(state.slice140 & ~state.slice49);
		state.slice52 =(state.slice183 ^ state.slice52);
		state.slice52 =(state.slice12 & state.slice52);
		state.slice52 =(state.slice72 ^ state.slice52);
		state.slice19 =(state.slice52 ^ state.slice19);
		// slice63 selects in the eight pairs below. For x = (slice63 & y) ^ z, a lane gives z
		// where slice63 is 0 and y XOR z where it is 1. The AND-NOT forms use the complement of y
		// in the same way.
		state.slice63 =(state.slice19 ^ state.slice63);
		state.slice178 =(state.slice63 & state.slice178);
		state.slice178 =(state.slice166 ^ state.slice178);
		state.slice142 =(state.slice63 & state.slice142);
		state.slice142 =(state.slice181 ^ state.slice142);
		state.slice99 =(state.slice63 & ~state.slice99);
		state.slice99 =(state.slice168 ^ state.slice99);
		state.slice174 =(state.slice63 & ~state.slice174);
		state.slice174 =(state.slice163 ^ state.slice174);
		state.slice82 =(state.slice63 & ~state.slice82);
		state.slice82 =(state.slice74 ^ state.slice82);
		state.slice111 =(state.slice63 & state.slice111);
		state.slice111 =(state.slice165 ^ state.slice111);
		state.slice182 =(state.slice63 & ~state.slice182);
		state.slice182 =(state.slice128 ^ state.slice182);
		state.slice64 =(state.slice63 & state.slice64);
		state.slice64 =(state.slice144 ^ state.slice64);
		state.slice154 =(state.slice52 ^ state.slice154);
		state.slice53 =(state.slice154 ^ state.slice53);
		state.slice49 =(state.slice140 & ~state.slice49);
		state.slice49 =(state.slice4 ^ state.slice49);
		state.slice49 =(state.slice12 & ~state.slice49);
		state.slice49 =(state.slice44 ^ state.slice49);
		state.slice97 =(state.slice140 & state.slice97);
		state.slice97 =(state.slice138 ^ state.slice97);
		state.slice97 =(state.slice12 & state.slice97);
		state.slice97 =(state.slice114 ^ state.slice97);
		state.slice114 =(state.slice124 & ~state.slice97);
		state.slice114 =(state.slice49 ^ state.slice114);
		// slice11 and slice41 drive the next group. The pair into slice114 gives slice41 XOR
		// (slice11 AND-NOT slice41), which equals slice41 | slice11, and the pair into slice44
		// gives slice41 XOR (slice11 AND slice41), which equals slice41 AND-NOT slice11.
		state.slice11 =(state.slice114 ^ state.slice11);
		state.slice114 =(state.slice11 & ~state.slice41);
		state.slice114 =(state.slice41 ^ state.slice114);
		state.slice138 =(state.slice11 & state.slice41);
		state.slice44 =(state.slice11 & state.slice41);
		state.slice44 =(state.slice41 ^ state.slice44);
		state.slice154 =(state.slice44 & ~state.slice134);
		state.slice154 =(state.slice138 ^ state.slice154);
		state.slice44 =(state.slice44 & ~state.slice134);
		state.slice138 =(state.slice11 & ~state.slice41);
		state.slice97 =(state.slice97 & ~state.slice124);
		state.slice97 =(state.slice49 ^ state.slice97);
		// slice97 is finished by XOR with slice123 and then split against slice83. slice52 becomes
		// (slice97 AND-NOT slice83) | slice83, which is the same as slice97 | slice83, the value
		// slice144 also takes.
		state.slice97 =(state.slice97 ^ state.slice123);
		state.slice49 =(state.slice97 & ~state.slice83);
		state.slice52 =(state.slice49 | state.slice83);
		state.slice144 =(state.slice97 | state.slice83);
		state.slice128 =(state.slice67 | state.slice144);
		state.slice165 =(state.slice67 | state.slice144);
		// slice74, slice163 and slice168 hold the XOR, AND and slice83 AND-NOT slice97 of the
		// pair. slice181 then gets slice83 AND-NOT slice168, which equals slice83 AND slice97, the
		// same as slice163.
		state.slice74 =(state.slice97 ^ state.slice83);
		state.slice163 =(state.slice83 & state.slice97);
		state.slice168 =(state.slice83 & ~state.slice97);
		state.slice165 =(state.slice168 ^ state.slice165);
		state.slice181 =(state.slice83 & ~state.slice168);
		state.slice166 =(state.slice33 & state.slice91);
		state.slice166 =(state.slice158 ^ state.slice166);
		state.slice125 =(state.slice166 ^ state.slice125);
		state.slice125 =(state.slice125 & ~state.slice51);
		state.slice125 =(state.slice184 ^ state.slice125);
		state.slice125 =(state.slice123 & state.slice125);
		state.slice125 =(state.slice185 ^ state.slice125);
		state.slice132 =(state.slice125 ^ state.slice132);
		// Reads slice132 right after it has taken the slice125 chain. slice0 is still its incoming
		// value here and is overwritten only further down.
		state.slice125 =(state.slice0 ^ state.slice132);
		state.slice185 =(state.slice36 | state.slice132);
		state.slice184 =(state.slice132 & ~state.slice48);
		state.slice184 =(state.slice141 ^ state.slice184);
		state.slice184 =(state.slice30 | state.slice184);
		state.slice166 =(state.slice104 & ~state.slice132);
		state.slice166 =(state.slice187 ^ state.slice166);
		state.slice166 =(state.slice30 | state.slice166);
		state.slice156 =(state.slice132 & ~state.slice156);
		state.slice156 =(state.slice3 ^ state.slice156);
		state.slice184 =(state.slice156 ^ state.slice184);
		state.slice156 =(state.slice132 & state.slice14);
		state.slice156 =(state.slice18 ^ state.slice156);
		state.slice156 =(state.slice30 | state.slice156);
		state.slice156 =(state.slice125 ^ state.slice156);
		state.slice141 =(state.slice132 & ~state.slice141);
		state.slice141 =(state.slice48 ^ state.slice141);
		state.slice141 =(state.slice30 | state.slice141);
		// slice104 XOR (slice132 AND slice104) equals slice104 AND-NOT slice132. The step into
		// slice125 that follows then gives slice48 XOR (slice48 AND-NOT slice30), which equals
		// slice48 AND slice30.
		state.slice48 =(state.slice132 & state.slice104);
		state.slice48 =(state.slice104 ^ state.slice48);
		state.slice125 =(state.slice48 & ~state.slice30);
		state.slice125 =(state.slice48 ^ state.slice125);
		state.slice125 =(state.slice125 | state.slice38);
		state.slice48 =(state.slice132 & ~state.slice93);
		state.slice18 =(state.slice108 & state.slice48);
		state.slice3 =(state.slice48 ^ state.slice108);
		state.slice3 =(state.slice3 & state.slice36);
		state.slice3 =(state.slice3 & ~state.slice187);
		state.slice158 =(state.slice48 & state.slice36);
		state.slice162 =(state.slice132 & ~state.slice162);
		state.slice162 =(state.slice137 ^ state.slice162);
		state.slice17 =(state.slice162 ^ state.slice17);
		state.slice125 =(state.slice17 ^ state.slice125);
		state.slice112 =(state.slice125 ^ state.slice112);
		// slice125 is reused as slice41 XOR slice112. It is the basis for slice17, slice162 and
		// slice137 in the following steps before being overwritten again from slice114.
		state.slice125 =(state.slice41 ^ state.slice112);
		state.slice17 =(state.slice125 ^ state.slice11);
		state.slice17 =(state.slice17 | state.slice134);
		state.slice162 =(state.slice11 & ~state.slice125);
		state.slice137 =(state.slice11 & ~state.slice125);
		state.slice137 =(state.slice125 ^ state.slice137);
		state.slice137 =(state.slice137 | state.slice134);
		state.slice19 =(state.slice112 & ~state.slice41);
		state.slice138 =(state.slice19 ^ state.slice138);
		state.slice138 =(state.slice134 & state.slice138);
		state.slice138 =(state.slice114 ^ state.slice138);
		state.slice72 =(state.slice112 & ~state.slice19);
		state.slice72 =(state.slice11 & ~state.slice72);
		state.slice72 =(state.slice19 ^ state.slice72);
		state.slice72 =(state.slice72 | state.slice134);
		state.slice183 =(state.slice11 & state.slice19);
		state.slice183 =(state.slice183 & ~state.slice134);
		state.slice60 =(state.slice19 & ~state.slice134);
		state.slice60 =(state.slice11 ^ state.slice60);
		state.slice167 =(state.slice19 ^ state.slice11);
		state.slice122 =(state.slice167 | state.slice134);
		state.slice122 =(state.slice114 ^ state.slice122);
		state.slice114 =(state.slice11 & ~state.slice19);
		state.slice114 =(state.slice125 ^ state.slice114);
		state.slice125 =(state.slice114 | state.slice134);
		// slice114 is XORed with slice134 only after slice125 has taken slice114 | slice134.
		// Swapping the two would make slice125 read the XORed value.
		state.slice114 =(state.slice114 ^ state.slice134);
		// slice8 holds slice41 AND-NOT slice112, so slice162 two steps later gets slice112 |
		// slice8, which equals slice112 | slice41.
		state.slice8 =(state.slice41 & ~state.slice112);
		state.slice162 =(state.slice8 ^ state.slice162);
		state.slice44 =(state.slice162 ^ state.slice44);
		state.slice162 =(state.slice112 | state.slice8);
		state.slice85 =(state.slice11 & state.slice162);
		state.slice85 =(state.slice8 ^ state.slice85);
		state.slice179 =(state.slice134 & state.slice162);
		state.slice179 =(state.slice167 ^ state.slice179);
		state.slice167 =(state.slice11 & state.slice162);
		state.slice167 =(state.slice19 ^ state.slice167);
		state.slice167 =(state.slice167 ^ state.slice134);
		state.slice160 =(state.slice11 & state.slice162);
		state.slice160 =(state.slice112 ^ state.slice160);
		state.slice160 =(state.slice160 | state.slice134);
		state.slice8 =(state.slice11 & state.slice8);
		state.slice8 =(state.slice19 ^ state.slice8);
		state.slice160 =(state.slice8 ^ state.slice160);
		state.slice8 =(state.slice11 & state.slice112);
		state.slice72 =(state.slice8 ^ state.slice72);
		state.slice8 =(state.slice11 & state.slice112);
		state.slice19 =(state.slice41 & state.slice112);
		state.slice8 =(state.slice19 ^ state.slice8);
		state.slice137 =(state.slice8 ^ state.slice137);
		state.slice19 =(state.slice19 ^ state.slice11);
		state.slice125 =(state.slice19 ^ state.slice125);
		// slice19 becomes slice162 XOR (slice11 AND-NOT (slice112 | slice41)). Since slice162
		// holds slice112 | slice41, this equals slice112 | slice41 | slice11, which is then masked
		// by slice134 and XORed with slice85.
		state.slice19 =(state.slice112 | state.slice41);
		state.slice19 =(state.slice11 & ~state.slice19);
		state.slice19 =(state.slice162 ^ state.slice19);
		state.slice19 =(state.slice19 & ~state.slice134);
		state.slice19 =(state.slice85 ^ state.slice19);
		state.slice96 =(state.slice132 & ~state.slice96);
		state.slice96 =(state.slice98 ^ state.slice96);
		state.slice96 =(state.slice96 & ~state.slice30);
		state.slice98 =(state.slice93 ^ state.slice132);
		state.slice158 =(state.slice98 ^ state.slice158);
		state.slice158 =(state.slice187 | state.slice158);
		state.slice85 =(state.slice108 & state.slice132);
		state.slice162 =(state.slice93 & state.slice132);
		state.slice85 =(state.slice162 ^ state.slice85);
		state.slice85 =(state.slice36 | state.slice85);
		// slice108 AND-NOT slice162, XORed with slice162, equals slice162 | slice108. Here
		// slice162 holds slice93 AND slice132, so slice8 becomes (slice93 AND slice132) | slice108
		// before slice187 masks it.
		state.slice8 =(state.slice108 & ~state.slice162);
		state.slice8 =(state.slice162 ^ state.slice8);
		state.slice8 =(state.slice8 & ~state.slice187);
		state.slice153 =(state.slice108 & ~state.slice162);
		state.slice153 =(state.slice48 ^ state.slice153);
		state.slice153 =(state.slice153 & ~state.slice36);
		state.slice133 =(state.slice108 & ~state.slice162);
		state.slice133 =(state.slice132 ^ state.slice133);
		state.slice153 =(state.slice133 ^ state.slice153);
		state.slice3 =(state.slice153 ^ state.slice3);
		state.slice3 =(state.slice140 | state.slice3);
		state.slice153 =(state.slice108 & state.slice162);
		state.slice153 =(state.slice48 ^ state.slice153);
		state.slice153 =(state.slice153 & ~state.slice36);
		state.slice133 =(state.slice132 & ~state.slice162);
		state.slice133 =(state.slice108 & ~state.slice133);
		state.slice150 =(state.slice108 & state.slice162);
		state.slice150 =(state.slice36 | state.slice150);
		state.slice150 =(state.slice98 ^ state.slice150);
		state.slice8 =(state.slice150 ^ state.slice8);
		state.slice3 =(state.slice8 ^ state.slice3);
		// slice117 absorbs the slice3 chain and becomes the selector of the next block. Most of
		// the following registers take slice117 ANDed with one value, or AND-NOT another, XORed
		// with a third.
		state.slice117 =(state.slice3 ^ state.slice117);
		state.slice52 =(state.slice117 & state.slice52);
		state.slice52 =(state.slice168 ^ state.slice52);
		state.slice52 =(state.slice67 | state.slice52);
		// The pair into slice3 gives slice168 XOR (slice117 AND-NOT slice168), which equals
		// slice168 | slice117. The later pair into slice3 gives slice168 XOR (slice117 AND
		// slice168), which equals slice168 AND-NOT slice117.
		state.slice3 =(state.slice117 & ~state.slice168);
		state.slice3 =(state.slice168 ^ state.slice3);
		state.slice8 =(state.slice67 | state.slice3);
		state.slice150 =(state.slice117 & ~state.slice168);
		state.slice98 =(state.slice117 & state.slice168);
		state.slice98 =(state.slice83 ^ state.slice98);
		state.slice72 =(state.slice117 & state.slice72);
		state.slice72 =(state.slice125 ^ state.slice72);
		state.slice125 =(state.slice117 & state.slice97);
		state.slice125 =(state.slice74 ^ state.slice125);
		state.slice146 =(state.slice67 | state.slice125);
		state.slice126 =(state.slice67 | state.slice125);
		state.slice65 =(state.slice117 & state.slice74);
		state.slice128 =(state.slice65 ^ state.slice128);
		state.slice65 =(state.slice117 & state.slice49);
		state.slice143 =(state.slice117 & state.slice97);
		state.slice143 =(state.slice143 & ~state.slice67);
		state.slice143 =(state.slice98 ^ state.slice143);
		state.slice17 =(state.slice117 & ~state.slice17);
		state.slice17 =(state.slice60 ^ state.slice17);
		state.slice17 =(state.slice161 & state.slice17);
		// slice49 still holds slice97 AND-NOT slice83 here. XORing it with slice117 and ORing with
		// slice67 gives one more slice67-gated variant.
		state.slice49 =(state.slice49 ^ state.slice117);
		state.slice49 =(state.slice67 | state.slice49);
		state.slice49 =(state.slice3 ^ state.slice49);
		state.slice3 =(state.slice117 & state.slice168);
		state.slice3 =(state.slice168 ^ state.slice3);
		state.slice3 =(state.slice3 & ~state.slice67);
		state.slice60 =(state.slice67 & ~state.slice117);
		state.slice168 =(state.slice117 & state.slice168);
		state.slice168 =(state.slice97 ^ state.slice168);
		state.slice168 =(state.slice67 | state.slice168);
		state.slice98 =(state.slice117 & ~state.slice97);
		state.slice98 =(state.slice83 ^ state.slice98);
		state.slice90 =(state.slice98 & state.slice67);
		state.slice90 =(state.slice125 ^ state.slice90);
		state.slice126 =(state.slice98 ^ state.slice126);
		state.slice163 =(state.slice117 & state.slice163);
		state.slice163 =(state.slice144 ^ state.slice163);
		state.slice146 =(state.slice163 ^ state.slice146);
		state.slice163 =(state.slice117 & ~state.slice83);
		state.slice163 =(state.slice97 ^ state.slice163);
		state.slice168 =(state.slice163 ^ state.slice168);
		state.slice160 =(state.slice117 & ~state.slice160);
		state.slice160 =(state.slice19 ^ state.slice160);
		state.slice163 =(state.slice117 & ~state.slice97);
		state.slice163 =(state.slice144 ^ state.slice163);
		state.slice183 =(state.slice117 & ~state.slice183);
		state.slice183 =(state.slice114 ^ state.slice183);
		state.slice17 =(state.slice183 ^ state.slice17);
		state.slice14 =(state.slice17 ^ state.slice14);
		state.slice17 =(state.slice117 & ~state.slice74);
		state.slice17 =(state.slice181 ^ state.slice17);
		state.slice17 =(state.slice67 | state.slice17);
		state.slice17 =(state.slice163 ^ state.slice17);
		// slice97 XOR (slice117 AND slice97) equals slice97 AND-NOT slice117. The result is folded
		// into slice8, which already holds slice67 | slice3.
		state.slice163 =(state.slice117 & state.slice97);
		state.slice163 =(state.slice97 ^ state.slice163);
		state.slice8 =(state.slice163 ^ state.slice8);
		state.slice167 =(state.slice167 | state.slice117);
		state.slice167 =(state.slice19 ^ state.slice167);
		state.slice137 =(state.slice117 & ~state.slice137);
		state.slice137 =(state.slice138 ^ state.slice137);
		state.slice137 =(state.slice137 & state.slice161);
		state.slice137 =(state.slice72 ^ state.slice137);
		state.slice105 =(state.slice137 ^ state.slice105);
		state.slice44 =(state.slice117 & state.slice44);
		state.slice44 =(state.slice154 ^ state.slice44);
		state.slice44 =(state.slice161 & ~state.slice44);
		state.slice44 =(state.slice160 ^ state.slice44);
		// slice44 is finished by XOR with slice76, and slice160 takes its bitwise complement, so
		// in every lane exactly one of the two is 1. The same result-and-complement pairing
		// follows for slice122 and slice167, slice124 and slice174, slice64 and slice82, and
		// slice86 and slice178.
		state.slice44 =(state.slice44 ^ state.slice76);
		state.slice160 =(~state.slice44);
		state.slice122 =(state.slice117 & ~state.slice122);
		state.slice122 =(state.slice179 ^ state.slice122);
		state.slice122 =(state.slice161 & ~state.slice122);
		state.slice122 =(state.slice167 ^ state.slice122);
		state.slice122 =(state.slice122 ^ state.slice36);
		state.slice167 =(~state.slice122);
		state.slice74 =(state.slice74 ^ state.slice117);
		state.slice52 =(state.slice74 ^ state.slice52);
		state.slice147 =(state.slice132 & state.slice147);
		state.slice147 =(state.slice187 ^ state.slice147);
		state.slice141 =(state.slice147 ^ state.slice141);
		state.slice141 =(state.slice38 | state.slice141);
		// slice132 XOR (slice108 AND slice132) equals slice132 AND-NOT slice108. slice147 is then
		// cleared where slice36 is set, XORed with slice93 and ORed with slice187.
		state.slice147 =(state.slice108 & state.slice132);
		state.slice147 =(state.slice132 ^ state.slice147);
		state.slice147 =(state.slice147 & ~state.slice36);
		state.slice147 =(state.slice93 ^ state.slice147);
		state.slice147 =(state.slice187 | state.slice147);
		state.slice74 =(state.slice108 & ~state.slice132);
		state.slice74 =(state.slice74 & ~state.slice36);
		// slice0 was read in its incoming form when slice125 was built above. Only now is it
		// replaced by slice132 AND-NOT slice0, XOR slice27.
		state.slice0 =(state.slice132 & ~state.slice0);
		state.slice0 =(state.slice27 ^ state.slice0);
		state.slice166 =(state.slice0 ^ state.slice166);
		state.slice141 =(state.slice166 ^ state.slice141);
		state.slice51 =(state.slice141 ^ state.slice51);
		// slice141 and slice166 both take slice51 AND-NOT slice56. slice166 is later XORed with
		// slice18, while slice141 is XORed with slice19 and masked by slice97.
		state.slice141 =(state.slice51 & ~state.slice56);
		state.slice166 =(state.slice51 & ~state.slice56);
		state.slice73 =(state.slice132 & ~state.slice73);
		state.slice73 =(state.slice104 ^ state.slice73);
		state.slice73 =(state.slice73 & ~state.slice30);
		state.slice130 =(state.slice132 & ~state.slice130);
		state.slice130 =(state.slice57 ^ state.slice130);
		state.slice96 =(state.slice130 ^ state.slice96);
		state.slice96 =(state.slice96 & ~state.slice38);
		state.slice96 =(state.slice184 ^ state.slice96);
		state.slice55 =(state.slice96 ^ state.slice55);
		// slice55 selects for slice174, slice64, slice178 and slice99. For slice174, a lane with
		// slice55=0 gives slice182, and a lane with slice55=1 gives the complement of the old
		// slice174 XOR slice182.
		state.slice174 =(state.slice55 & ~state.slice174);
		state.slice174 =(state.slice182 ^ state.slice174);
		state.slice124 =(state.slice174 ^ state.slice124);
		state.slice174 =(~state.slice124);
		state.slice64 =(state.slice55 & state.slice64);
		state.slice64 =(state.slice82 ^ state.slice64);
		state.slice64 =(state.slice64 ^ state.slice187);
		state.slice82 =(~state.slice64);
		state.slice178 =(state.slice55 & ~state.slice178);
		state.slice178 =(state.slice111 ^ state.slice178);
		state.slice86 =(state.slice178 ^ state.slice86);
		state.slice178 =(~state.slice86);
		state.slice99 =(state.slice55 & state.slice99);
		state.slice99 =(state.slice142 ^ state.slice99);
		state.slice10 =(state.slice99 ^ state.slice10);
		state.slice99 =(state.slice132 ^ state.slice108);
		state.slice85 =(state.slice99 ^ state.slice85);
		// slice99 holds slice93 | slice132 and is read by slice142, slice162 and slice18 before
		// being narrowed. The later slice99 AND-NOT slice132 leaves slice93 AND-NOT slice132.
		state.slice99 =(state.slice93 | state.slice132);
		state.slice142 =(state.slice108 & ~state.slice99);
		state.slice142 =(state.slice162 ^ state.slice142);
		// slice99 XOR (slice108 AND slice99) equals slice99 AND-NOT slice108. slice162 is then
		// ORed with slice36 and XORed with slice142.
		state.slice162 =(state.slice108 & state.slice99);
		state.slice162 =(state.slice99 ^ state.slice162);
		state.slice162 =(state.slice36 | state.slice162);
		state.slice162 =(state.slice142 ^ state.slice162);
		state.slice18 =(state.slice99 ^ state.slice18);
		state.slice18 =(state.slice18 & ~state.slice187);
		state.slice18 =(state.slice162 ^ state.slice18);
		state.slice162 =(state.slice108 & ~state.slice99);
		state.slice162 =(state.slice93 ^ state.slice162);
		state.slice162 =(state.slice162 & ~state.slice36);
		state.slice162 =(state.slice180 ^ state.slice162);
		state.slice158 =(state.slice162 ^ state.slice158);
		state.slice162 =(state.slice108 & ~state.slice99);
		state.slice162 =(state.slice48 ^ state.slice162);
		state.slice162 =(state.slice162 & state.slice36);
		state.slice162 =(state.slice93 ^ state.slice162);
		state.slice147 =(state.slice162 ^ state.slice147);
		state.slice147 =(state.slice147 | state.slice140);
		state.slice147 =(state.slice18 ^ state.slice147);
		// slice5 is updated for the second time. Every step from here reads this new value, while
		// the early steps read the one produced by the opening XOR chain, so moving a slice5 read
		// across this step changes what it means.
		state.slice5 =(state.slice147 ^ state.slice5);
		state.slice147 =(state.slice5 & ~state.slice84);
		// slice18 holds slice5 AND-NOT slice56, so slice162 then gets slice5 AND-NOT slice18,
		// which equals slice5 AND slice56. For example slice5=1, slice56=1 gives slice18=0 and
		// slice162=1.
		state.slice18 =(state.slice5 & ~state.slice56);
		state.slice162 =(state.slice5 & ~state.slice18);
		state.slice162 =(state.slice51 & ~state.slice162);
		state.slice166 =(state.slice18 ^ state.slice166);
		state.slice48 =(state.slice18 ^ state.slice51);
		state.slice180 =(state.slice51 & state.slice18);
		state.slice142 =(state.slice51 & state.slice18);
		state.slice111 =(state.slice5 & ~state.slice84);
		state.slice111 =(state.slice21 ^ state.slice111);
		state.slice182 =(state.slice5 & ~state.slice21);
		// slice184 and slice57 both take slice84 | (slice5 XOR slice21), and slice130 and slice104
		// both take that XOR AND-NOT slice84. Each copy is later combined with slice29 in a
		// different way.
		state.slice96 =(state.slice5 ^ state.slice21);
		state.slice184 =(state.slice84 | state.slice96);
		state.slice130 =(state.slice96 & ~state.slice84);
		state.slice57 =(state.slice84 | state.slice96);
		state.slice104 =(state.slice96 & ~state.slice84);
		state.slice0 =(state.slice51 & state.slice5);
		state.slice179 =(state.slice51 & ~state.slice5);
		state.slice154 =(state.slice84 | state.slice5);
		state.slice154 =(state.slice96 ^ state.slice154);
		// slice96 goes from slice21 | slice5 to slice5 AND-NOT slice21. slice137 reads the OR form
		// and slice72 the narrowed form, so their steps must stay on the right sides of the
		// narrowing.
		state.slice96 =(state.slice21 | state.slice5);
		state.slice137 =(state.slice84 | state.slice96);
		state.slice96 =(state.slice96 & ~state.slice21);
		state.slice72 =(state.slice84 | state.slice96);
		state.slice137 =(state.slice96 ^ state.slice137);
		state.slice96 =(state.slice51 & state.slice5);
		state.slice138 =(state.slice51 & ~state.slice5);
		state.slice19 =(state.slice56 | state.slice5);
		state.slice163 =(state.slice19 ^ state.slice51);
		state.slice181 =(state.slice51 & ~state.slice19);
		state.slice181 =(state.slice56 ^ state.slice181);
		state.slice183 =(state.slice51 & ~state.slice19);
		state.slice141 =(state.slice19 ^ state.slice141);
		state.slice141 =(state.slice97 & ~state.slice141);
		state.slice19 =(state.slice51 & ~state.slice5);
		state.slice19 =(state.slice18 ^ state.slice19);
		// slice114 holds slice5 AND slice21, so slice144 becomes slice21 AND-NOT slice5. The next
		// three registers read that term before slice114 is reused.
		state.slice114 =(state.slice5 & state.slice21);
		state.slice144 =(state.slice21 & ~state.slice114);
		state.slice184 =(state.slice144 ^ state.slice184);
		state.slice104 =(state.slice144 ^ state.slice104);
		state.slice98 =(state.slice84 | state.slice144);
		state.slice98 =(state.slice144 ^ state.slice98);
		state.slice139 =(state.slice114 ^ state.slice139);
		state.slice114 =(state.slice56 & ~state.slice5);
		state.slice144 =(state.slice51 & ~state.slice114);
		state.slice162 =(state.slice114 ^ state.slice162);
		state.slice96 =(state.slice114 ^ state.slice96);
		state.slice142 =(state.slice114 ^ state.slice142);
		// slice114 now holds slice56 AND-NOT slice5, so ORing it with slice5 gives slice56 |
		// slice5. The pair into slice125 below gives slice114 XOR (slice51 AND-NOT slice114),
		// which equals slice114 | slice51.
		state.slice125 =(state.slice114 | state.slice5);
		state.slice180 =(state.slice125 ^ state.slice180);
		state.slice144 =(state.slice125 ^ state.slice144);
		state.slice144 =(state.slice97 & state.slice144);
		state.slice125 =(state.slice51 & ~state.slice114);
		state.slice125 =(state.slice114 ^ state.slice125);
		state.slice70 =(state.slice51 & state.slice114);
		state.slice70 =(state.slice18 ^ state.slice70);
		state.slice138 =(state.slice114 ^ state.slice138);
		state.slice157 =(state.slice114 ^ state.slice51);
		state.slice88 =(state.slice51 & state.slice5);
		state.slice88 =(state.slice56 ^ state.slice88);
		state.slice87 =(state.slice56 ^ state.slice5);
		state.slice43 =(state.slice51 & state.slice87);
		state.slice43 =(state.slice56 ^ state.slice43);
		state.slice92 =(state.slice87 ^ state.slice51);
		state.slice179 =(state.slice87 ^ state.slice179);
		// slice87 has just been consumed by slice43, slice92 and slice179 and is reused as slice21
		// AND-NOT slice5. It is folded into slice147 now and read again in the slice29 block.
		state.slice87 =(state.slice21 & ~state.slice5);
		state.slice147 =(state.slice87 ^ state.slice147);
		state.slice69 =(state.slice5 ^ state.slice84);
		state.slice99 =(state.slice99 & ~state.slice132);
		state.slice36 =(state.slice36 | state.slice99);
		state.slice36 =(state.slice133 ^ state.slice36);
		state.slice36 =(state.slice36 & ~state.slice187);
		state.slice133 =(state.slice108 & ~state.slice132);
		state.slice133 =(state.slice132 ^ state.slice133);
		state.slice153 =(state.slice133 ^ state.slice153);
		state.slice36 =(state.slice153 ^ state.slice36);
		state.slice36 =(state.slice36 & ~state.slice140);
		state.slice36 =(state.slice158 ^ state.slice36);
		// slice115 takes the slice36 chain. slice36, slice133 and slice109 then all receive
		// slice89 AND-NOT slice115, and slice153 and slice118 both receive slice115 | slice89.
		state.slice115 =(state.slice36 ^ state.slice115);
		state.slice36 =(state.slice89 & ~state.slice115);
		state.slice158 =(state.slice89 ^ state.slice115);
		state.slice153 =(state.slice115 | state.slice89);
		state.slice133 =(state.slice89 & ~state.slice115);
		state.slice118 =(state.slice115 | state.slice89);
		state.slice109 =(state.slice89 & ~state.slice115);
		// slice89 XOR (slice89 AND-NOT slice115) equals slice89 AND slice115. For example
		// slice89=1, slice115=1 gives 0 from the AND-NOT and 1 from the XOR. The value is then
		// masked by slice112 and used to clear slice134.
		state.slice35 =(state.slice89 & ~state.slice115);
		state.slice35 =(state.slice89 ^ state.slice35);
		state.slice35 =(state.slice35 & state.slice112);
		state.slice35 =(state.slice134 & ~state.slice35);
		state.slice78 =(state.slice132 & ~state.slice78);
		state.slice78 =(state.slice27 ^ state.slice78);
		state.slice73 =(state.slice78 ^ state.slice73);
		state.slice73 =(state.slice73 | state.slice38);
		state.slice73 =(state.slice156 ^ state.slice73);
		// slice29 takes the slice73 chain and is the branch register for the rest of this block.
		// Its results are further gated by slice45 and slice53.
		state.slice29 =(state.slice73 ^ state.slice29);
		state.slice73 =(state.slice71 & ~state.slice29);
		state.slice73 =(state.slice37 ^ state.slice73);
		state.slice73 =(state.slice45 | state.slice73);
		// slice172 XOR (slice172 AND-NOT slice29) equals slice172 AND slice29. slice78 then clears
		// that value wherever slice45 is set.
		state.slice156 =(state.slice172 & ~state.slice29);
		state.slice156 =(state.slice172 ^ state.slice156);
		state.slice78 =(state.slice156 & ~state.slice45);
		state.slice182 =(state.slice182 & state.slice29);
		state.slice182 =(state.slice98 ^ state.slice182);
		state.slice182 =(state.slice37 & state.slice182);
		state.slice27 =(state.slice29 | state.slice71);
		state.slice27 =(state.slice7 ^ state.slice27);
		state.slice27 =(state.slice45 & ~state.slice27);
		state.slice130 =(state.slice29 & ~state.slice130);
		state.slice130 =(state.slice137 ^ state.slice130);
		state.slice137 =(state.slice101 & ~state.slice29);
		// (slice29 | slice37) XOR slice37 equals slice29 AND-NOT slice37. slice29=1, slice37=0
		// gives 1, and both at 1 gives 0.
		state.slice151 =(state.slice29 | state.slice37);
		state.slice151 =(state.slice37 ^ state.slice151);
		state.slice78 =(state.slice151 ^ state.slice78);
		state.slice148 =(state.slice151 ^ state.slice148);
		state.slice148 =(state.slice53 & ~state.slice148);
		state.slice148 =(state.slice78 ^ state.slice148);
		state.slice151 =(state.slice151 & ~state.slice45);
		// slice78 holds slice29 | slice7 and is read by slice110 and slice13 before it is
		// overwritten with slice45 AND-NOT its own value and then with slice37 XOR that.
		state.slice78 =(state.slice29 | state.slice7);
		state.slice110 =(state.slice45 & ~state.slice78);
		state.slice110 =(state.slice101 ^ state.slice110);
		state.slice110 =(state.slice53 & state.slice110);
		state.slice13 =(state.slice45 & ~state.slice78);
		state.slice13 =(state.slice137 ^ state.slice13);
		state.slice110 =(state.slice13 ^ state.slice110);
		state.slice78 =(state.slice45 & ~state.slice78);
		state.slice78 =(state.slice37 ^ state.slice78);
		state.slice78 =(state.slice53 & ~state.slice78);
		// slice68 still holds slice37 AND-NOT slice7 here. ORing with slice29 and XORing with
		// slice71 (slice7 | slice37) gives the term folded into slice127 and then slice78.
		state.slice68 =(state.slice29 | state.slice68);
		state.slice68 =(state.slice71 ^ state.slice68);
		state.slice127 =(state.slice68 ^ state.slice127);
		state.slice78 =(state.slice127 ^ state.slice78);
		state.slice127 =(state.slice175 ^ state.slice29);
		state.slice151 =(state.slice127 ^ state.slice151);
		state.slice184 =(state.slice184 & ~state.slice29);
		state.slice184 =(state.slice98 ^ state.slice184);
		state.slice184 =(state.slice37 & ~state.slice184);
		state.slice98 =(state.slice94 & ~state.slice29);
		state.slice98 =(state.slice172 ^ state.slice98);
		state.slice102 =(state.slice98 ^ state.slice102);
		state.slice102 =(state.slice53 & state.slice102);
		state.slice73 =(state.slice98 ^ state.slice73);
		state.slice94 =(state.slice94 & ~state.slice29);
		state.slice94 =(state.slice45 & ~state.slice94);
		state.slice94 =(state.slice127 ^ state.slice94);
		state.slice111 =(state.slice29 & state.slice111);
		state.slice111 =(state.slice69 ^ state.slice111);
		state.slice69 =(state.slice45 | state.slice29);
		state.slice102 =(state.slice69 ^ state.slice102);
		state.slice57 =(state.slice29 | state.slice57);
		state.slice57 =(state.slice87 ^ state.slice57);
		state.slice57 =(state.slice37 & state.slice57);
		state.slice57 =(state.slice111 ^ state.slice57);
		state.slice87 =(state.slice29 & state.slice87);
		state.slice87 =(state.slice72 ^ state.slice87);
		state.slice87 =(state.slice37 & ~state.slice87);
		state.slice87 =(state.slice130 ^ state.slice87);
		state.slice130 =(state.slice172 & ~state.slice29);
		state.slice130 =(state.slice175 ^ state.slice130);
		state.slice130 =(state.slice130 & ~state.slice45);
		state.slice130 =(state.slice156 ^ state.slice130);
		state.slice130 =(state.slice53 & ~state.slice130);
		state.slice147 =(state.slice29 & state.slice147);
		state.slice147 =(state.slice154 ^ state.slice147);
		state.slice184 =(state.slice147 ^ state.slice184);
		state.slice104 =(state.slice29 & ~state.slice104);
		state.slice104 =(state.slice139 ^ state.slice104);
		state.slice182 =(state.slice104 ^ state.slice182);
		state.slice104 =(state.slice71 & ~state.slice29);
		state.slice104 =(state.slice101 ^ state.slice104);
		state.slice104 =(state.slice104 & ~state.slice45);
		state.slice104 =(state.slice127 ^ state.slice104);
		state.slice130 =(state.slice104 ^ state.slice130);
		state.slice175 =(state.slice29 | state.slice175);
		state.slice175 =(state.slice71 ^ state.slice175);
		state.slice27 =(state.slice175 ^ state.slice27);
		state.slice27 =(state.slice53 & ~state.slice27);
		state.slice27 =(state.slice151 ^ state.slice27);
		// slice7 XOR (slice7 AND-NOT slice29) equals slice7 AND slice29. This value is cleared
		// where slice45 is set, XORed with slice29 and masked by slice53.
		state.slice151 =(state.slice7 & ~state.slice29);
		state.slice151 =(state.slice7 ^ state.slice151);
		state.slice151 =(state.slice151 & ~state.slice45);
		state.slice151 =(state.slice29 ^ state.slice151);
		state.slice151 =(state.slice53 & state.slice151);
		state.slice151 =(state.slice73 ^ state.slice151);
		// slice172 still holds slice7 AND-NOT slice37 here. After removing slice29 and keeping
		// only lanes with slice45, slice53 AND-NOT that value is XORed with slice94.
		state.slice172 =(state.slice172 & ~state.slice29);
		state.slice172 =(state.slice172 & state.slice45);
		state.slice172 =(state.slice53 & ~state.slice172);
		state.slice172 =(state.slice94 ^ state.slice172);
		// slice94 has just been consumed by slice172 and is reused as slice108 AND (slice93
		// AND-NOT slice132). It feeds both slice185 and slice74, which are combined into slice23.
		state.slice94 =(state.slice93 & ~state.slice132);
		state.slice94 =(state.slice108 & state.slice94);
		state.slice185 =(state.slice94 ^ state.slice185);
		state.slice185 =(state.slice187 | state.slice185);
		state.slice185 =(state.slice99 ^ state.slice185);
		state.slice185 =(state.slice185 & ~state.slice140);
		state.slice74 =(state.slice94 ^ state.slice74);
		state.slice74 =(state.slice187 | state.slice74);
		state.slice74 =(state.slice85 ^ state.slice74);
		state.slice185 =(state.slice74 ^ state.slice185);
		state.slice23 =(state.slice185 ^ state.slice23);
		// slice91 still holds the XOR of slice154 and slice5 formed before either of them was
		// overwritten, and slice33 is still its incoming value. This last step narrows slice91 to
		// slice33 AND-NOT that XOR.
		state.slice91 =(state.slice33 & ~state.slice91);
	}
}
