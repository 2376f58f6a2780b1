/*
 * Round-trips a CRSRF through Java serialization. It checks that the scalar fields set before
 * writing come back, and that every nested part is present afterwards, including the parts the
 * test never set.
 */
package com.cyroto.coordlib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRSRFTest {
    @Test
    public void schemeSurvivesSerialisationWhole() throws Exception {
        CRSRF scheme = new CRSRF();
        scheme.setCrdfileName("coordinate.crd");
        scheme.setStrName("site A");
        scheme.setHorzOperator(2);
        scheme.setVertlOperator(1);
        scheme.setNotransmode(3);
        scheme.setHorzadjmode(4);
        // Only the point adjustment part is set here; the other parts checked below come from the
        // object itself.
        scheme.setPointConvertInf(new PointAdj());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // writeObject throws NotSerializableException when any object reachable from the
            // scheme is not Serializable, and that fails the test.
            out.writeObject(scheme);
        }
        CRSRF back;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            back = (CRSRF) in.readObject();
        }

        assertEquals("coordinate.crd", back.getCrdfileName());
        assertEquals("site A", back.getStrName());
        assertEquals(2, back.getHorzOperator());
        assertEquals(1, back.getVertlOperator());
        assertEquals(3, back.getNotransmode());
        assertEquals(4, back.getHorzadjmode());
        // Each nested part must survive the round trip, not just the scalars.
        for (Object part : new Object[] {back.getCrsDef(), back.getSrcEllipseInf(), back.getDstEllipseInf(),
                back.getProjectPara(), back.getEllipseConvertInf(), back.get_2dConvertInf(), back.gethCouvadeInf(),
                back.getGeoIdParas(), back.getPlaneGrid(), back.getTransGrid(), back.get_pointConvertInf()}) {
            assertNotNull(part);
        }
    }
}
