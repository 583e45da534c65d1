/*
 * Tests roboot's card choices from what it remembers: rekamingatan records a card by position and
 * face, ambilputusan1 and ambilputusan2 pick the first and second card, and hapusingatan removes a
 * taken card.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class robootTest {

	private roboot robot(int tipe) {
		roboot r = new roboot(RuntimeEnvironment.getApplication(), tipe, 1);
		r.setpertimbangan1(2, 4);
		return r;
	}

	@Test
	public void aRememberedPairIsPickedFirstAndItsPartnerSecond() {
		roboot r = robot(4);
		r.rekamingatan(5, 9);
		r.rekamingatan(2, 3);
		r.rekamingatan(6, 9);
		assertEquals(5, r.ambilputusan1());
		r.rekamingatan(4, 7);
		r.rekamingatan(1, 7);
		assertEquals(4, r.ambilputusan2());
	}

	@Test
	public void theMemoryCapDropsTheOldestCard() {
		roboot r = robot(2);
		// The test expects the oldest card, position 3, to be forgotten, so twenty picks never
		// return it.
		r.updpertimbangan1(3);
		r.rekamingatan(3, 5);
		r.rekamingatan(1, 6);
		r.rekamingatan(2, 5);
		for (int i = 0; i < 20; i++) {
			assertNotEquals(3, r.ambilputusan2());
		}
	}

	@Test
	public void aTakenCardIsNeverPickedAgain() {
		roboot r = robot(4);
		r.rekamingatan(0, 1);
		r.rekamingatan(1, 1);
		for (int k = 0; k < 2; k++) {
			r.updpertimbangan1(k);
			r.hapusingatan(k, 1);
		}
		for (int i = 0; i < 20; i++) {
			// Positions 0 and 1 are removed as taken, so every pick stays within 2 to 7.
			int k = r.ambilputusan1();
			assertTrue(k >= 2 && k < 8);
		}
	}
}
