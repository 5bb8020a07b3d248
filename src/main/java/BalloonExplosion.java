/*
 * Plays one short effect per object, one step per call, chosen by type. Types 0, 1 and 3 are
 * bursts of different lengths, and type 5 is a burst that raises the level-complete flag. Type 4
 * is a gift that drifts down and pays a bonus if it meets the character, and type 2 falls and
 * costs a life on touching the character. Frames are clipped out of strip images using Game's
 * balbust and waterco tables, which give each frame's source x, source y, width and height in
 * columns 1 to 4. bcnt counts calls, and animover tells the owner the effect has finished.
 */
import javax.microedition.lcdui.Graphics;

public class BalloonExplosion {

	Game gm;
	int bx, by;
	int type;
	byte id;
	boolean bal_char_col;
	/**
	 * Calls made so far; picks the frame shown and decides when the effect ends.
	 */
	int bcnt;
	/**
	 * Only ever set to true inside this class.
	 */
	boolean animover;
	int bdir; // movement direction / animation phase
	/**
	 * Spawn x of a type 4 gift; its sway stays within 30 pixels either side.
	 */
	int initbx;
	boolean elemhit = false;
	boolean e_c_col;// checking Element and Char collision
	int d_bx; // offset of the blast frame
	int d_by;
	/**
	 * Row of gm.balbust or gm.waterco that selects the current frame.
	 */
	int bsimg;

	BalloonExplosion(int x, int y, byte id, int type, Game gmx) {
		this.gm = gmx;
		this.bx = x;
		this.by = y;
		this.id = id;
		this.type = type;
		// Types 1, 3 and 4 begin swaying left from the spawn x; type 2 begins in its falling
		// phase, bdir 1.
		if (this.type == 1 || this.type == 3
				|| this.type == 4) {
			bdir = 1;
			initbx = bx;
			elemhit = false;
			e_c_col = false;

		} else if (this.type == 2) {
			bdir = 1;
		}

	}

	public void bal_exp_anim(Graphics g) {
		// Three calls: frames 0, 3 and 4, each at its own offset. animover is set on the third
		// call, after that frame has drawn.
		if (type == 0) {
			bcnt++;
			if (bcnt <= 1) {
				bsimg = 0;
				d_bx = -1;
				d_by = -1;
			} else if (bcnt <= 2) {
				bsimg = 3;
				d_bx = 2;
				d_by = 4;
			} else if (bcnt <= 3) {
				bsimg = 4;
				d_bx = 4;
				d_by = 5;
			}
			if (!animover) {

				blast(g);

			}
			if (bcnt >= 3)
			{
				animover = true;
			}

		} else if (type == 5) {
			bcnt++;
			if (bcnt <= 1) {
				bsimg = 0;
				d_bx = -1;
				d_by = -1;
			} else if (bcnt <= 2) {
				bsimg = 3;
				d_bx = 2;
				d_by = 4;
			} else if (bcnt <= 3) {
				bsimg = 4;
				d_bx = 4;
				d_by = 5;
			}
			if (!animover) {

				blast1(g);

			}
			if (bcnt >= 3)
			{
				animover = true;
				// Only this type raises the level-complete flag, after its last frame.
				gm.nextlevelflag = true;
			}

		} else if (type == 1) {
			bcnt++;
			// Each frame holds for two calls, six calls in all, starting from frame 1; type 3 is
			// the same but starts from frame 2.
			if (bcnt <= 2) {
				bsimg = 1;
				d_bx = -1;
				d_by = -1;
			} else if (bcnt <= 4) {
				bsimg = 3;
				d_bx = 2;
				d_by = 4;
			} else if (bcnt <= 6) {
				bsimg = 4;
				d_bx = 4;
				d_by = 5;
			}
			if (!animover) {

				blast(g);

			}
			if (bcnt >= 6) {
				animover = true;
			}

		} else if (type == 3) {
			bcnt++;
			if (bcnt <= 2) {
				bsimg = 2;
				d_bx = -1;
				d_by = -1;
			} else if (bcnt <= 4) {
				bsimg = 3;
				d_bx = 2;
				d_by = 4;
			} else if (bcnt <= 6) {
				bsimg = 4;
				d_bx = 4;
				d_by = 5;
			}
			if (!animover) {

				blast(g);

			}
			if (bcnt >= 6) {
				animover = true;
			}

		} else if (type == 4) {
			bcnt++;
			if (bcnt <= 1) {
				bsimg = 0;
				d_bx = -1;
				d_by = -1;
			} else if (bcnt <= 2) {
				bsimg = 3;
				d_bx = 2;
				d_by = 4;
			} else if (bcnt <= 3) {
				bsimg = 4;
				d_bx = 4;
				d_by = 5;
			}
			// The burst frames draw only during the first three calls; after that the gift image
			// takes over.
			if (!animover && bcnt <= 3) {

				blast(g);

			}

			// the gift drifts down, swaying sideways around its start position
			if (bcnt > 1 && !elemhit) {
				by += 4;
				if (bdir == 1) {
					bx -= 2;

					if (bx <= initbx - 30) {
						bx = initbx - 30;
						bdir = 2;
					}
				} else if (bdir == 2) {
					bx += 2;
					if (bx >= initbx + 30) {
						bx = initbx + 30;
						bdir = 1;
					}
				}
			}
			if (!e_c_col) {
				// Tests the gift's 15x15 box, inset by 1, against a 20x40 box at charx, chary -
				// 55.
				e_c_col = gm.chkrect(g, gm.charx, (gm.chary - 55), 20, 40,
						bx + 1, by + 1, 15, 15);

				if ((by > gm.H - 50) || e_c_col) {
					// The landing animation starts at the next multiple of 12, so it runs whole.
					if (!elemhit)
						bcnt += 12 - bcnt % 12;
					elemhit = true;
					if (e_c_col) {
						gm.bonus += 500;
						gm.giftsndflg = true;
						gm.gftimgshow = 0;
					}
				}
			}
			if (bcnt > 1 && !elemhit) {
				g.drawImage(gm.gift[0], bx, by, Graphics.TOP | Graphics.LEFT);
			} else if (elemhit) {
				// After landing, gift[1] shows for 4 frames, gift[2] for 4 more, then the object
				// ends; e.g. landing at bcnt 5 moves bcnt to 12 and ends it when bcnt reaches 20.
				if (bcnt%12 < 4) {
					g.drawImage(gm.gift[1], bx, by, Graphics.TOP | Graphics.LEFT);
				} else if (bcnt%12 < 8) {
					g.drawImage(gm.gift[2], bx, by, Graphics.TOP | Graphics.LEFT);
				} else {
					animover = true;
				}
			}

		} else if (type == 2) {
			if (!e_c_col) {
				// Here the roles swap: the falling object's 12x15 box at by + 10 is the rectangle,
				// and a 20x20 box at charx - 10, chary - 55 is the probe.
				e_c_col = gm
						.chkrect(g, (bx), (by+10), 12, 15,
								(gm.charx-10), (gm.chary - 55),
								20, 20);
				if (e_c_col) {
					// e_c_col stays true after the first contact, so each object takes at most one
					// life.
					gm.lifecnt--;
					 gm.charcol=true;  
					bdir = 2;
					bcnt = 0;
					bsimg = 0;
					d_bx = 0;
					d_by = 0;
					bx=gm.charx;
					by=gm.chary - 55;
					// Passes 3 when the character is at or right of the screen middle and 2
					// otherwise, with -lifecnt as the value.
					if(gm.charx >= gm.W/2)
					{
						   PointDisplay pDis = new PointDisplay(gm.charx, 
								   gm.chary - 55, -gm.lifecnt, 3);
						   gm.vec_pt.addElement(pDis);
					}
					else if(gm.charx <= gm.W/2)
					{	   PointDisplay pDis = new PointDisplay(gm.charx, 
							   gm.chary - 55, -gm.lifecnt, 2);
					   gm.vec_pt.addElement(pDis);
					}					    
				}
			}
			// Three burst calls, then the object falls 15 pixels per call until it passes H - 20,
			// where it switches to the closing frames.
			if (bdir == 1) {
				bcnt++;
				if (bcnt <= 1) {
					bsimg = 0;
					d_bx = -1;
					d_by = -1;
				} else if (bcnt <= 2) {
					bsimg = 3;
					d_bx = 2;
					d_by = 4;
				} else if (bcnt <= 3) {
					bsimg = 4;
					d_bx = 4;
					d_by = 5;
				} else if (bcnt >= 3) {
					by += 15;
					if (by > gm.H - 20) {
						bdir = 2;
						bcnt = 0;
						bsimg = 0;
						d_bx = 0;
						d_by = 0;
					}
				}
				if (bcnt <= 3)
				{
					blast(g);
				}
			} else if (bdir == 2) {

				// Closing frames 1, 2 and 3 hold for two calls each, and animover is set on the
				// sixth call.
				bcnt++;
				if (bcnt <= 2) {
					bsimg = 1;
					d_bx = 0;
					d_by = 0;
				} else if (bcnt <= 4) {
					bsimg = 2;
					d_bx = 0;
					d_by = 0;
				} else if (bcnt <= 6) {
					bsimg = 3;
					d_bx = 0;
					d_by = 0;
				}

				if (bcnt >= 6) {
					animover = true;
					bcnt = 0;
				}
			}

			if (bdir == 1) {
				// While falling, the object always shows waterco row 0.
				g.setClip(bx, by, gm.waterco[0][3], gm.waterco[0][4]);
				g.drawImage(gm.b_blast[id - 1], bx - gm.waterco[0][1], by
						- gm.waterco[0][2], Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, gm.W, gm.H);
			} else if (bdir == 2) {
				//Center the pic on Char
				if (e_c_col) {
					bx = (gm.charx) - 9;
					by = gm.chary-55;
				}
				g.setClip(bx, by, gm.waterco[bsimg][3], gm.waterco[bsimg][4]);
				g
						.drawImage(gm.b_blast[id - 1], bx
								- gm.waterco[bsimg][1], by
								- gm.waterco[bsimg][2], Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, gm.W, gm.H);
			}

		}

	}

	/**
	 * Clips to the frame's box at (bx + d_bx, by + d_by) and shifts the strip r[id - 1] by the
	 * frame's source offset so only that frame shows. The clip is then reset to the full screen so
	 * later drawing is not cut; id must be at least 1.
	 */
	public void blast(Graphics g) {

		g
				.setClip(bx + d_bx, by + d_by, gm.balbust[bsimg][3],
						gm.balbust[bsimg][4]);
		g.drawImage(gm.r[id - 1], (bx + d_bx) - gm.balbust[bsimg][1],
				(by + d_by) - gm.balbust[bsimg][2], Graphics.TOP
						| Graphics.LEFT);
		g.setClip(0, 0, gm.W, gm.H);
	}

	/**
	 * Same as blast, but always draws from r[0] whatever id is.
	 */
	public void blast1(Graphics g) {

		g
				.setClip(bx + d_bx, by + d_by, gm.balbust[bsimg][3],
						gm.balbust[bsimg][4]);

		g.drawImage(gm.r[0], (bx + d_bx) - gm.balbust[bsimg][1],
				(by + d_by) - gm.balbust[bsimg][2], Graphics.TOP
						| Graphics.LEFT);
		g.setClip(0, 0, gm.W, gm.H);
	}
	
}
