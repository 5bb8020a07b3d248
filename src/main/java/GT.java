/**
 * Loops forever, repainting whichever of the midlet's intro or game screens is currently shown,
 * then sleeping 50 milliseconds. Nothing is repainted while another screen is current, and any
 * exception is printed before the loop goes on.
 */
class GT extends Thread {
 	
 	    H2O_N60 midlet;
 	    
 	    GT(H2O_N60 mid) {
 	        midlet = mid;
 	    }

 	    public void run() {
 	        while (true) {
 	            try {
 	            		 	                
 	                if (midlet.display.getCurrent() == midlet.intro) {
 	                    midlet.intro.repaint();
 	                } 	              
 	                else if (midlet.display.getCurrent() == midlet.game) {
 	                    midlet.game.repaint();
 	                }
 	                
 	                Thread.sleep(50);
 	            } catch (Exception e) {
 	                System.out.println("Exception caught " + e);
 	            }
 	        }
 	    }   
 	   
 	}
