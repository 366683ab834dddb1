/*
 * Test entity that the metadata tests compare against. The table name comes from @Table, the
 * entity label from EntidadeModeloDados, and the id from the @Id field. Its three functional keys
 * cover a labelled Long, an unlabelled BigDecimal whose label falls back to the qualified field
 * name, and a referenced object.
 */
package br.com.eldavo.metadados.domain.model;

import br.com.eldavo.metadados.domain.annotation.ChaveFuncional;
import br.com.eldavo.metadados.domain.annotation.EntidadeModeloDados;
import br.com.eldavo.metadados.domain.resolutor.IChaveFuncionalReferenciada;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Domain class of the tests: table from @Table, id field, two labelled keys and one without a
 * label.
 */
@Entity
@Table(name = "MD_PEDIDO")
@EntidadeModeloDados(rotuloEntidade = "Pedido")
public class Pedido {

    @Id
    private Long id;

    @ChaveFuncional(ordem = 1, rotulo = "Numero")
    private Long numero;

    @ChaveFuncional(ordem = 2)
    private BigDecimal valor;

    /**
     * A referenced object contributes the value that its IChaveFuncionalReferenciada returns. The
     * tests pass a lambda returning "CLI-1".
     */
    @ChaveFuncional(ordem = 3, rotulo = "Cliente")
    private IChaveFuncionalReferenciada cliente;

    public Pedido(Long pId, Long pNumero, BigDecimal pValor, IChaveFuncionalReferenciada pCliente) {
        this.id = pId;
        this.numero = pNumero;
        this.valor = pValor;
        this.cliente = pCliente;
    }

    public Long getId() {
        return id;
    }

    public Long getNumero() {
        return numero;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public IChaveFuncionalReferenciada getCliente() {
        return cliente;
    }
}
