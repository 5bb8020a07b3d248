import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMS {

    static ByteArrayInputStream bais;
    static ByteArrayOutputStream baos;
    static DataInputStream dis;
    static DataOutputStream dos;
    static String [] names={"A","B","C","D","E","F"};
    static int[] scores={0,0,0,0,0,0};
    static RecordStore rstore,levelstore,lifestore;
    static byte[] bytes;
    static int varlevel=1;
    static int varlife=100;
    H2O_N60 midlet;

    // Sorts scores in descending order, keeping each name with its score
    static void sort(String [] n,int[] s)
    {
        for(int i=0;i<(s.length - 1);i++)
        {
            for(int j=i+1; j<s.length;j++)
            {
                if(s[i]<s[j])
                {
                    int temp=0;
                    String tempn="";
                    temp=s[i];
                    s[i]=s[j];
                    s[j]=temp;

                    tempn=n[i];
                    n[i]=n[j];
                    n[j]=tempn;
                }
            }
        }
    }


    /**
     * The caller's arrays are sorted in place before saving. The record holds one int score and
     * one UTF name per entry, in that order.
     */
    static void savescore(String[] name,int[] score)
    {
        try{
            rstore=RecordStore.openRecordStore("rms11",true);

            // first Create output streams for record store
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            sort(name,score);

            for(int i=0;i<name.length;i++){
                // write your data to writeenhanced data
                dos.writeInt(score[i]);
                dos.writeUTF(name[i]);
            }
            // then Convert the streams to binary bytes and save in the data record
            bytes = baos.toByteArray();

            // Assumes the single record has id 1, the id the first addRecord gives in a new store.
            if(rstore.getNumRecords()>0)
            {
                rstore.setRecord(1,bytes,0,bytes.length);
            }else
            {
                rstore.addRecord(bytes,0,bytes.length);
            }
            // Then Close your record store and stream properly
            rstore.closeRecordStore();
            dos=null;
            baos=null;
        }catch(Exception e)
        {
            System.out.println("Exception caught "+e);
            try{rstore.closeRecordStore();}catch(Exception e1){}
        }
    }

    /**
     * Reads name.length score/name pairs from record 1. If the record holds fewer, readInt or
     * readUTF throws. The exception is caught here, leaving the arrays partly overwritten.
     */
    static void readscore(String[] name,int[] score)
    {
        try{

            rstore=RecordStore.openRecordStore("rms11",true);

            // An empty store leaves the arrays untouched, so the defaults remain.
            if(rstore.getNumRecords()>0)
            {
                // Retrieve the data from record store
                bytes=rstore.getRecord(1);

                bais=new ByteArrayInputStream(bytes);
                dis = new DataInputStream(bais);

                for(int i=0;i<name.length;i++){
                    //Read record store enhanced data
                    score[i]=dis.readInt();
                    name[i]=dis.readUTF();
                }

                // Release your streams
                dis=null;
                bais=null;
            }
            // then Close your record store properly
            rstore.closeRecordStore();
        }catch(Exception e)
        {
            System.out.println("Exception caught "+e);
            try{rstore.closeRecordStore();}catch(Exception e1){}
        }
    }

    /**
     * Stores varlevel as a single 4-byte int in record 1 of its own store.
     */
    static void savelevel()
    {
        try{
            levelstore=RecordStore.openRecordStore("level111",true);

            // first Create output streams for record store
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // write your data to writeenhanced data
            dos.writeInt(varlevel);

            // then Convert the streams to binary bytes and save in the data record
            bytes = baos.toByteArray();

            if(levelstore.getNumRecords()>0)
            {
                levelstore.setRecord(1,bytes,0,bytes.length);
            }else
            {
                levelstore.addRecord(bytes,0,bytes.length);
            }
            // Then Close your record store and stream properly
            levelstore.closeRecordStore();
            dos=null;
            baos=null;
        }catch(Exception e)
        {
            System.out.println("Exception caught "+e);
            try{levelstore.closeRecordStore();}catch(Exception e1){}
        }
    }


    /**
     * Leaves varlevel at its current value, initially 1, when nothing has been saved yet.
     */
    static void getLevel()
    {
        try{
            levelstore=RecordStore.openRecordStore("level111",true);


            if(levelstore.getNumRecords()>0)
            {
                // Retrieve the data from record store
                bytes=levelstore.getRecord(1);

                bais=new ByteArrayInputStream(bytes);
                dis = new DataInputStream(bais);

                //Read record store enhanced data
                varlevel=dis.readInt();


                // Release your streams
                dis=null;
                bais=null;
            }
            // then Close your record store properly
            levelstore.closeRecordStore();
        }catch(Exception e)
        {
            System.out.println("Exception caught "+e);
            try{levelstore.closeRecordStore();}catch(Exception e1){}
        }
    }


    static void savelife()
    {
        try{
            lifestore=RecordStore.openRecordStore("life111",true);

            // first Create output streams for record store
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // write your data to writeenhanced data
            dos.writeInt(varlife);

            // then Convert the streams to binary bytes and save in the data record
            bytes = baos.toByteArray();

            if(lifestore.getNumRecords()>0)
            {
                lifestore.setRecord(1,bytes,0,bytes.length);
            }else
            {
                lifestore.addRecord(bytes,0,bytes.length);
            }
            // Then Close your record store and stream properly
            lifestore.closeRecordStore();
            dos=null;
            baos=null;
        }catch(Exception e)
        {
            System.out.println("Exception caught "+e);
            try{lifestore.closeRecordStore();}catch(Exception e1){}
        }
    }


    /**
     * Leaves varlife at its current value, initially 100, when nothing has been saved yet.
     */
    static void getlife()
    {
        try{
            lifestore=RecordStore.openRecordStore("life111",true);


            if(lifestore.getNumRecords()>0)
            {
                // Retrieve the data from record store
                bytes=lifestore.getRecord(1);

                bais=new ByteArrayInputStream(bytes);
                dis = new DataInputStream(bais);

                //Read record store enhanced data
                varlife=dis.readInt();


                // Release your streams
                dis=null;
                bais=null;
            }
            // then Close your record store properly
            lifestore.closeRecordStore();
        }catch(Exception e)
        {
            System.out.println("Exception caught "+e);
            try{lifestore.closeRecordStore();}catch(Exception e1){}
        }
    }

}
