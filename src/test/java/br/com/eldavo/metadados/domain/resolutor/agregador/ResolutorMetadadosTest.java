/*
 * Drives the fluent ResolutorMetadados chain (noObjeto, obter, then chaveFuncional or
 * chavePrimaria) over a Pedido and its ItemPedido. Functional keys render as "label: value" pairs
 * joined by "; ", with the entity label prefixing only each object's first pair. The hierarchy
 * puts the parent first, joined by " / ". Primary keys list the object itself first, then its
 * parents.
 */
package br.com.eldavo.metadados.domain.resolutor.agregador;

import br.com.eldavo.metadados.domain.annotation.ChaveFuncional;
import br.com.eldavo.metadados.domain.model.ItemPedido;
import br.com.eldavo.metadados.domain.model.MetadadosBuilder;
import br.com.eldavo.metadados.domain.model.Pedido;
import br.com.eldavo.metadados.domain.resolutor.ChaveFuncionalVO;
import br.com.eldavo.metadados.domain.resolutor.ChavePrimariaVO;
import br.com.eldavo.metadados.domain.resolutor.IChaveFuncional;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.persistence.Id;

import org.junit.Assert;
import org.junit.Test;

public class ResolutorMetadadosTest {

    /**
     * Implements IChaveFuncional. doObjeto takes its value from toChaveFuncional, while
     * doObjetoApenasPorMetadados ignores that and reads the annotated field.
     */
    public static class ComChavePropria implements IChaveFuncional {
        @ChaveFuncional(ordem = 0, rotulo = "Codigo")
        private String codigo = "do atributo";

        public String getCodigo() {
            return codigo;
        }

        public List<ChaveFuncionalVO> toChaveFuncional() {
            return Collections.singletonList(new ChaveFuncionalVO(new MetadadosBuilder().getMetadadosDaClasse(getClass())
                    .getDadosChaveFuncional().get("codigo"), "proprio"));
        }
    }

    public static class SemTabela {
        @Id
        private Long id = 1L;

        public Long getId() {
            return id;
        }
    }

    /**
     * Pedido with id 5 and number 10; the lambda is the referenced client, whose key value is
     * CLI-1.
     */
    private final Pedido pedido = new Pedido(5L, 10L, new BigDecimal("1234567.5"), () -> "CLI-1");

    private final ItemPedido item = new ItemPedido(7L, pedido, "Caneta", Timestamp.valueOf("2026-12-17 10:30:00"));

    @Test
    public void testChaveFuncionalDoObjeto() {
        // Numbers use dot thousands separators and comma decimals, so 1234567.5 becomes
        // 1.234.567,50.
        Assert.assertEquals("Pedido.Numero: 10; " + Pedido.class.getName() + ".valor: 1.234.567,50; Cliente: CLI-1",
                new ResolutorMetadados().noObjeto(pedido).obter().chaveFuncional().doObjeto().deFormaFuncional());
    }

    @Test
    public void testChaveFuncionalDaHierarquia() {
        // The null product is shown as " - " but still counted. Three keys from Pedido plus two
        // from the item make five, with the parent's keys first, and the timestamp shows only its
        // day/month/year.
        ItemPedido semProduto = new ItemPedido(8L, pedido, null, item.getData());
        ChaveFuncionalHandler chaves = new ResolutorMetadados().noObjeto(semProduto).obter().chaveFuncional().daHierarquia();
        Assert.assertEquals("Pedido.Numero: 10; " + Pedido.class.getName() + ".valor: 1.234.567,50; Cliente: CLI-1"
                + " / ItemPedido.Produto:  - ; Data: 17/12/2026", chaves.deFormaFuncional());
        Assert.assertEquals(5, chaves.listandoChaves().size());
        Assert.assertEquals("10", chaves.listandoChaves().get(0).getValor());
    }

    @Test
    public void testChaveFuncionalPropria() {
        MetadadosChaveFuncionalHandler handler = new ResolutorMetadados().noObjeto(new ComChavePropria()).obter().chaveFuncional();
        Assert.assertEquals("proprio", handler.doObjeto().listandoChaves().get(0).getValor());
        Assert.assertEquals("do atributo", handler.doObjetoApenasPorMetadados().listandoChaves().get(0).getValor());
    }

    @Test
    public void testChavePrimaria() {
        MetadadosChavePrimariaHandler handler = new ResolutorMetadados().noObjeto(item).obter().chavePrimaria();
        // ItemPedido has no @Table, so its table name is the simple class name. The hierarchy
        // lists the item first, then Pedido with table MD_PEDIDO and id 5.
        ChavePrimariaVO chaveItem = new ChavePrimariaVO(ItemPedido.class, "ItemPedido", 7L);
        Assert.assertEquals(chaveItem, handler.doObjeto());
        Assert.assertEquals(Arrays.asList(chaveItem, new ChavePrimariaVO(Pedido.class, "MD_PEDIDO", 5L)), handler.daHierarquia());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testChavePrimariaSemTabela() {
        new ResolutorMetadados().noObjeto(new SemTabela()).obter().chavePrimaria().doObjeto();
    }
}
