/*
 * Exercises the Assert checks, first with conditions that hold and then with conditions that call
 * Assert.fail, in main and in an instance method.
 */
package com.draranix.assertables.test;

import com.draranix.assertables.Assert;

public class PruebaFail {
	
	public static void main (String [] arg){
		int x=3;
		Assert.invariant(true);
		Assert.precondition(true,"");
		Assert.pre(true);
		
		// With x fixed at 3, x>4 is false, so Assert.fail is evaluated; as a ternary operand
		// beside true, it must return a boolean-compatible value.
		Assert.pre(x>4?true:Assert.fail("esto es un fallo"));
		Assert.pos(x>4?true:Assert.fail("esto es un fallo"));
		Assert.inv(x>4?true:Assert.fail("esto es un fallo"));
		Assert.fail("esto es un fallo");
		
	}
	
	
	public void ejemplo(int x){
		Assert.pre(x>4?true:Assert.fail("esto es un fallo"));
		Assert.pos(x>4?true:Assert.fail("esto es un fallo"));
		Assert.inv(x>4?true:Assert.fail("esto es un fallo"));
		// Uses the fail overload that takes an exception class before the message.
		Assert.inv(x>4?true:Assert.fail(NullPointerException.class,"esto es un fallo"));
		
		Assert.pre(x>4?true:Assert.fail("esto es un fallo"));
		Assert.pos(x>4?true:Assert.fail("esto es un fallo"));
		Assert.inv(x>4?true:Assert.fail(NullPointerException.class,"esto es un fallo"));
		Assert.fail("esto es un fallo");
		
		
	}

}
