/*
 * Moves one shot by a fixed step each frame, tests it against every occupied cell of the game's
 * bubble grid, and reports the first cell it hits to the game through collisionfun. The shot marks
 * itself finished in bulover after a hit or after leaving the screen. The game owns the grid and
 * reads bulover to learn that the shot is done.
 */
import javax.microedition.lcdui.Graphics;

class AimBullet {

	Game gm;
	int bx, by;
	int diffx, diffy;
	boolean balhit;
	boolean bulover;
	int bubi,bubj;

	AimBullet(int x, int y, int diffxx, int diffyy, Game gmm) {
		gm=gmm;
		bx = x;
		by = y;
		diffx = diffxx;
		diffy = diffyy;
		balhit = false;
	}

	public void bulletfunc(Graphics g) {
		by += diffy;
		bx += diffx;
		for (int i = 0; i < gm.no; i++) {
			for (int j = 0; j < 8; j++) {
				int p = 0;
				// Even rows sit 12 pixels further left, so a cell's 20x20 test box on those rows
				// starts at initx + ww*j - 12 + 2.
				if (i % 2 == 0) {
					p = -12;
				} else {
					p = 0;
				}
				if (gm.bubarr[i][j] != 0 && balhit == false) {

					balhit = chkrect(g, gm.initx + (gm.ww) * j + p + 2, gm.inity
							+ (gm.hh) * i + 5, 20, 20, bx, by, 5, 5);
					if (balhit) {
						bubi=i;
						bubj=j;
						break;
					}
				}
			}
			if (balhit)
				break;
		}
		if (balhit == false) {	
			// A shot that has hit nothing ends once it leaves the screen on any side.
			if (bx <= -10 || bx >= gm.W + 10 || by <= -10 || by >= gm.H + 10) {

				balhit = false;
				bx = 0;
				by = 0;
				bulover=true;

			}
		} else if (balhit == true) {

			 if ((balhit) && (gm.bubarr[bubi][bubj] != 0)) {
			 gm.collisionfun(bubi,bubj,gm.bubarr[bubi][bubj]);
			 }
			balhit = false;
			bx = 0;
			by = 0;
			bulover=true;
		}
		g.setColor(0, 0, 255);
		g.fillArc(bx, by, 8, 8, 0, 360);
	}

	/**
	 * Reports a hit when any corner or the center of the rw1 x rh1 box lies strictly inside the
	 * rectangle. A point exactly on an edge does not count: with rx 10 and rw 20, x 10 misses, but
	 * its right corner at 15 hits.
	 */
	public boolean chkrect(Graphics g, int rx, int ry, int rw, int rh, int x,
			int y, int rw1, int rh1) {
		boolean hit = false;
		if ((x > rx) && (x < rx + rw) && (y > ry) && (y < ry + rh))
			hit = true;
		else if ((x + rw1 > rx) && (x + rw1 < rx + rw) && (y > ry)
				&& (y < ry + rh))
			hit = true;
		else if ((x + rw1 > rx) && (x + rw1 < rx + rw) && (y + rh1 > ry)
				&& (y + rh1 < ry + rh))
			hit = true;
		else if ((x > rx) && (x < rx + rw) && (y + rh1 > ry)
				&& (y + rh1 < ry + rh))
			hit = true;
		else if ((x + rw1 / 2 > rx) && (x + rw1 / 2 < rx + rw)
				&& (y + rh1 / 2 > ry) && (y + rh1 / 2 < ry + rh))
			hit = true;
		return hit;
	}

}
