/*
 * Tests ObjectFactory, a shared instance that makes new elements, or clones of prototypes once
 * they are set. It also tests Container, which parses an inner Source followed by a set number of
 * extra bytes. Container turns the inner source's resolved value into a DefaultHandler. Src is a
 * Part acting as a Source whose resolve throws a stored SourceException, so failure paths can be
 * tested.
 */
package app.net.factory;

import static org.junit.Assert.*;

import app.net.Part;
import lib.core.element.ElementException;
import lib.core.element.handler.DefaultHandler;
import lib.core.element.source.SourceException;
import lib.core.element.source.data.SourceData;
import lib.core.element.source.spi.Source;
import org.junit.Test;

public class ObjectFactoryTest {
    static class Src extends Part implements Source {
        Src(int size, Object resolved) {
            super(new byte[size], resolved);
        }

        public Object resolve() throws SourceException {
            if (resolved instanceof SourceException) {
                throw (SourceException)resolved;
            }
            return resolved;
        }
    }

    @Test
    public void factoryMakesNewElementsOrCopiesOfPrototypes() {
        ObjectFactory factory = ObjectFactory.getInstance();
        assertTrue(factory.newKey() instanceof KeyElement);
        assertTrue(factory.newValue() instanceof ValueElement);
        assertTrue(factory.newHeader() instanceof HeaderElement);
        assertTrue(factory.newFooter() instanceof FooterElement);
        assertTrue(factory.newTrailer() instanceof TrailerElement);
        // Without a body prototype, every newBody call makes a new Container.
        assertNotSame(factory.newBody(), factory.newBody());

        KeyElement key = new KeyElement();
        Container body = new Container(new Src(2, null));
        // The factory is shared through getInstance, so the finally block must clear both
        // prototypes or later callers would get copies.
        factory.setKeyPrototype(key);
        factory.setBodyPrototype(body);
        try {
            Object keyCopy = factory.newKey();
            assertTrue(keyCopy instanceof KeyElement);
            assertNotSame(key, keyCopy);
            Container bodyCopy = (Container)factory.newBody();
            assertNotSame(body, bodyCopy);
            // Cloning a body clones its inner source too, so a copy never parses into the
            // prototype's buffer.
            assertNotSame(body.getInner(), bodyCopy.getInner());
            // No extra bytes are set, so the size is just the inner part's 2.
            assertEquals(2, bodyCopy.size());
        }
        finally {
            factory.setKeyPrototype(null);
            factory.setBodyPrototype(null);
        }
    }

    @Test
    public void containerParsesAndWritesInnerThenExtra() throws Exception {
        Src inner = new Src(2, null);
        Container container = (Container)ObjectFactory.getInstance().newBody();
        container.setInner(inner);
        container.setExtraSize(2);
        // From offset 1, the inner part takes 1, 2 and the two extra bytes take 3, 4, so 4 bytes
        // are read and the 9 at index 0 is skipped.
        assertEquals(4, container.parse(new byte[] { 9, 1, 2, 3, 4 }, 1));
        assertArrayEquals(new byte[] { 1, 2 }, inner.data);
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, container.toBytes());
    }

    @Test
    public void toHandlerResolvesInnerSource() throws Exception {
        SourceData data = new SourceData();
        // The handler carries the inner source's resolved SourceData; a Container with no inner
        // gives a handler whose data is null.
        assertSame(data, ((DefaultHandler)new Container(new Src(0, data)).toHandler()).getData());
        assertNull(((DefaultHandler)new Container().toHandler()).getData());

        // A resolve that throws SourceException, and a resolved value that is not SourceData, must
        // both end in ElementException.
        Object[] bad = { new SourceException("failed"), "not data" };
        for (int i=0; i<bad.length; i++) {
            try {
                new Container(new Src(0, bad[i])).toHandler();
                fail();
            }
            catch (ElementException expected) {
            }
        }
    }
}
