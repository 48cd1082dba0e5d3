/*
 * Holds integer result codes as compile-time constants, and each constant's value equals the
 * number in its name. Only their position in the list groups them. Because static final int fields
 * are copied into the classes that use them, changing a value means recompiling every class that
 * reads it.
 */
package com.veltevan.bravelove.parser;

/**
 * Abstract and holding only static fields, so it is never instantiated; callers read the codes as
 * ErrorCodes.CODE_n.
 */
public abstract class ErrorCodes
{
	
	/**
	 * These run from 20023 to 20048 with no gaps. The rest of the 2xxxx range continues further
	 * down and also starts near the end of the class.
	 */
	public static final int CODE_20023 = 20023;
	public static final int CODE_20024 = 20024;
	public static final int CODE_20025 = 20025;
	public static final int CODE_20026 = 20026;
	public static final int CODE_20027 = 20027;
	public static final int CODE_20028 = 20028;
	public static final int CODE_20029 = 20029;
	public static final int CODE_20030 = 20030;
	public static final int CODE_20031 = 20031;
	public static final int CODE_20032 = 20032;
	public static final int CODE_20033 = 20033;
	public static final int CODE_20034 = 20034;
	public static final int CODE_20035 = 20035;
	public static final int CODE_20036 = 20036;
	public static final int CODE_20037 = 20037;
	public static final int CODE_20038 = 20038;
	public static final int CODE_20039 = 20039;
	public static final int CODE_20040 = 20040;
	public static final int CODE_20041 = 20041;
	public static final int CODE_20042 = 20042;
	public static final int CODE_20043 = 20043;
	public static final int CODE_20044 = 20044;
	public static final int CODE_20045 = 20045;
	public static final int CODE_20046 = 20046;
	public static final int CODE_20047 = 20047;
	public static final int CODE_20048 = 20048;
	
	/**
	 * The single-digit codes 1, 2 and 3 are spread between the larger ranges rather than kept
	 * together. When checking whether a code already exists, search by value, not by position.
	 */
	public static final int CODE_1 = 1;
	/**
	 * This run covers 30013 to 30038. 30000 to 30012 come further down and 30039 to 30054 after
	 * that, so the 3xxxx codes together cover 30000 to 30054 with no gaps.
	 */
	public static final int CODE_30013 = 30013;
	public static final int CODE_30014 = 30014;
	public static final int CODE_30015 = 30015;
	public static final int CODE_30016 = 30016;
	public static final int CODE_30017 = 30017;
	public static final int CODE_30018 = 30018;
	public static final int CODE_30019 = 30019;
	public static final int CODE_30020 = 30020;
	public static final int CODE_30021 = 30021;
	public static final int CODE_30022 = 30022;
	public static final int CODE_30023 = 30023;
	public static final int CODE_30024 = 30024;
	public static final int CODE_30025 = 30025;
	public static final int CODE_30026 = 30026;
	public static final int CODE_30027 = 30027;
	public static final int CODE_30028 = 30028;
	public static final int CODE_30029 = 30029;
	public static final int CODE_30030 = 30030;
	public static final int CODE_30031 = 30031;
	public static final int CODE_30032 = 30032;
	public static final int CODE_30033 = 30033;
	public static final int CODE_30034 = 30034;
	public static final int CODE_30035 = 30035;
	public static final int CODE_30036 = 30036;
	public static final int CODE_30037 = 30037;
	public static final int CODE_30038 = 30038;
    
	/**
	 * This run continues straight on from 20048, up to 20061; the blank lines only split it into
	 * small groups.
	 */
	public static final int CODE_20049 = 20049;
	public static final int CODE_20050 = 20050;
	public static final int CODE_20051 = 20051;
	
	public static final int CODE_20052 = 20052;
	public static final int CODE_20053 = 20053;
	public static final int CODE_20054 = 20054;
	public static final int CODE_20055 = 20055;
	public static final int CODE_20056 = 20056;
	
	public static final int CODE_20057 = 20057;
	public static final int CODE_20058 = 20058;
	public static final int CODE_20059 = 20059;
	public static final int CODE_20060 = 20060;
	public static final int CODE_20061 = 20061;

	/**
	 * This run is the start of the 3xxxx range (30000 to 30012), placed after the codes that
	 * follow it numerically.
	 */
	public static final int CODE_30000 = 30000;
	public static final int CODE_30001 = 30001;
	
	public static final int CODE_30002 = 30002;
	public static final int CODE_30003 = 30003;
	public static final int CODE_30004 = 30004;
	
	public static final int CODE_30005 = 30005;
	public static final int CODE_30006 = 30006;
	public static final int CODE_30007 = 30007;
	public static final int CODE_30008 = 30008;
	
	public static final int CODE_30009 = 30009;
	
	public static final int CODE_30010 = 30010;
	public static final int CODE_30011 = 30011;
	public static final int CODE_30012 = 30012;
	
	/**
	 * 30039 sits here beside CODE_2 instead of with 30038, although the two values are adjacent.
	 */
	public static final int CODE_2 = 2;
	public static final int CODE_30039 = 30039;
	
	public static final int CODE_30040 = 30040;
	public static final int CODE_30041 = 30041;
	public static final int CODE_30042 = 30042;
	public static final int CODE_30043 = 30043;
	public static final int CODE_30044 = 30044;
	public static final int CODE_30045 = 30045;
	public static final int CODE_30046 = 30046;
	public static final int CODE_30047 = 30047;
	public static final int CODE_30048 = 30048;
	public static final int CODE_30049 = 30049;
	public static final int CODE_30050 = 30050;
	public static final int CODE_30051 = 30051;
	public static final int CODE_30052 = 30052;
	public static final int CODE_30053 = 30053;
	public static final int CODE_30054 = 30054;
	public static final int CODE_3 = 3;
	
	/**
	 * This run, 20000 to 20022, is the start of the 2xxxx range, so together the 2xxxx codes cover
	 * 20000 to 20061 with no gaps.
	 */
	public static final int CODE_20000 = 20000;
	public static final int CODE_20001 = 20001;
	public static final int CODE_20002 = 20002;
	public static final int CODE_20003 = 20003;
	public static final int CODE_20004 = 20004;
	public static final int CODE_20005 = 20005;
	public static final int CODE_20006 = 20006;
	
	public static final int CODE_20007 = 20007;
	public static final int CODE_20008 = 20008;
	public static final int CODE_20009 = 20009;
	public static final int CODE_20010 = 20010;
	public static final int CODE_20011 = 20011;
	public static final int CODE_20012 = 20012;
	public static final int CODE_20013 = 20013;
	public static final int CODE_20014 = 20014;
	public static final int CODE_20015 = 20015;
	public static final int CODE_20016 = 20016;
	public static final int CODE_20017 = 20017;
	public static final int CODE_20018 = 20018;
	public static final int CODE_20019 = 20019;
	public static final int CODE_20020 = 20020;
	public static final int CODE_20021 = 20021;
	/**
	 * A new code should take the next free value. If two constants shared a value, a switch
	 * statement that used both as case labels would fail to compile.
	 */
	public static final int CODE_20022 = 20022;
	
}
