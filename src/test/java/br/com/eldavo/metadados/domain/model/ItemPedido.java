/*
 * Test entity that MetadadosBuilder reads as a child of Pedido. The @ManyToOne field supplies the
 * parent relationship. With no @Table and no rotuloEntidade, both the table name and the entity
 * label fall back to the simple class name, as the tests assert.
 */
package br.com.eldavo.metadados.domain.model;

import br.com.eldavo.metadados.domain.annotation.ChaveFuncional;
import br.com.eldavo.metadados.domain.annotation.EntidadeModeloDados;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Domain class of the tests: child of Pedido through a @ManyToOne field, table and entity label
 * from the simple class name.
 */
@Entity
@EntidadeModeloDados(classePai = Pedido.class)
public class ItemPedido {

    @Id
    private Long id;

    @ManyToOne
    private Pedido pedido;

    /**
     * ordem places product before date in the functional key. A null product is rendered as " - "
     * in the hierarchy key.
     */
    @ChaveFuncional(ordem = 1, rotulo = "Produto")
    private String produto;

    @ChaveFuncional(ordem = 2, rotulo = "Data")
    private Timestamp data;

    public ItemPedido(Long pId, Pedido pPedido, String pProduto, Timestamp pData) {
        this.id = pId;
        this.pedido = pPedido;
        this.produto = pProduto;
        this.data = pData;
    }

    public Long getId() {
        return id;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public String getProduto() {
        return produto;
    }

    public Timestamp getData() {
        return data;
    }
}
