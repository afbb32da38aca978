package com.belralin;

/*******************************************************************************
*	this class provided the RC4 algorithm
*******************************************************************************/
public class Rc4Cipher {
	/**
	 * Callers pass this state to initState and then to transform.
	 */
	public Rc4State state;
    public Rc4Cipher(){    
    	state = new Rc4State(this);
    }

	// exchanges the values by XOR; only the local copies change
	void xorChars(char a, char b) {
		a ^= b;
		b ^= a;
		a ^= b;
	}

	/*******************************************************************************
	*	RC4 key scheduling algorithm
	*	@param[in] keyArray password
	*	@param[in] keyLength Length of the password
	*	@param[out] rc4State Rc4 State
	*******************************************************************************/
	public void initState(String keyArray, int keyLength, Rc4State rc4State) {
		short loop;
		char index1;
		char index2;
		char[] state;
		state = rc4State.sbox;

		
		// Starts from the identity table 0 to 255 before mixing in the key.
		for (loop = 0; loop < 256; loop++)
		{
			state[loop] = (char)loop;
		}
		
		rc4State.posI = 0;
		rc4State.posJ = 0;
		
		index1 = 0;
		index2 = 0;
		for (loop = 0; loop < 256; loop++)
		{
			// index1 wraps at keyLength, so a short key is repeated across all 256 steps.
			index2 = (char)((keyArray.charAt(index1) + state[loop]+index2)%256);

			char tmp = state[loop];
			state[loop] = state[index2];
			state[index2] = tmp;
			index1++;
			index1 %= keyLength;
		}

	}

	/*******************************************************************************
	*	RC4 pseudo random generation algorithm
	*	@param[in] data Buffer to encrypt, and to save into.
	*	@param[in] len Length of the input buffer
	*	@param[out] rc4State Rc4 State
	*******************************************************************************/
	public void transform(char[] data, int len, Rc4State rc4State)
	{
		int loop;
		char index1;
		char index2;
		char[] state;
		state = rc4State.sbox;

		index1 = rc4State.posI;
		index2 = rc4State.posJ;
		
		for (loop = 0; loop < len; loop++)
		{
			index1++;
			index1 = (char) (index1%256);
			
			index2 = (char)((state[index1]+index2)%256);
		
			char si = (char)((state[index1]+state[index2])%256);
			
			char data_c = data[loop];
			
			// Only the low 8 bits come from the table, so chars above 255 keep their high bits.
			data[loop] = (char)(state[si]^data_c);
		}
		
	
		rc4State.posI = index1;
		rc4State.posJ = index2;
	}
  
}
