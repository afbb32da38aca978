/*
 * Holds the RC4 permutation table and the two running indices, which Rc4Cipher.initState resets
 * and transform advances across calls.
 */
package com.belralin;

/*******************************************************************************
*	the state struct for RC4 class
*******************************************************************************/
class Rc4State {
	final Rc4Cipher cipher;
    Rc4State(Rc4Cipher rc4ciper){
    	cipher =rc4ciper;
        sbox = new char[256];
    }
    char[] sbox;
    char posI;
    char posJ;
 
}
